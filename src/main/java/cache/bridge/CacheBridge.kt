package cache.bridge

import app.download2.AssetCallback

// Calls the cache manager reflectively so a missing or changed cache module does not break the caller.
fun tryToCallCacheManagerAddAssetToCache(uri: String) {
    try {
        val sClass = Class.forName("app.download2.PreCacheManager")

        // INSTANCE is read as a static field, so the target must expose it like a Kotlin object.
        val getInstance = sClass.getField("INSTANCE").get(null)

        if (getInstance == null) {
            return
        }

        val addAssetToCache = sClass.getDeclaredMethod(
            "addAssetToCache", String::class.java, AssetCallback::class.java
        )

        // A null callback is passed, so the caller never learns whether caching worked.
        addAssetToCache.invoke(getInstance, uri, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
