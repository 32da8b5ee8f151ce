/*
 * Wraps an access-ordered LinkedHashMap, so each get moves the entry to the most recent end. No
 * entry is ever evicted here; an entry stays until remove is called.
 */
package app.util4

class LruCache(
    initialCapacity: Int = 16,
    loadFactor: Float = 0.75F
) {
    // Access-ordered map: iteration runs from least to most recently used entry.
    private val map = LinkedHashMap<Any, Any>(initialCapacity, loadFactor, true)

    operator fun get(key: Any) = map[key]

    fun isEmpty() = map.isEmpty()

    val entries: MutableSet<MutableMap.MutableEntry<Any, Any>>
        get() = map.entries

    fun put(key: Any, value: Any) = map.put(key, value)

    fun remove(key: Any) = map.remove(key)

    /**
     * Reading the source's entries does not reorder it, and new keys are appended, so the copy
     * keeps the same order with default capacity.
     */
    constructor(original: LruCache) : this() {
        for (entry in original.entries) {
            put(entry.key, entry.value)
        }
    }
}
