/*
 * Caches the device advertising ID and limit-tracking flag in two public fields, which a
 * background thread started by init fills. Both stay null until the fetch completes, and they stay
 * null if the fetch throws.
 */
package ie.dalmetix.core.model.advertising

import advertising.AdvertisingIdFetcher
import android.content.Context

object AdvertisingIdRepo {

    var androidAdvertisingId: String? = null
    var androidAdvertisingLimitTracking: Boolean? = null

    private fun fetchAdvertisingId(context: Context) {
        try {
            val advertisingIdInfo = AdvertisingIdFetcher.getAdvertisingIdInfo(context)
            androidAdvertisingId = advertisingIdInfo.id
            androidAdvertisingLimitTracking = advertisingIdInfo.limitAdTracking
        }
        catch (e: Exception) {
            // the advertising id stays unset
        }
    }

    fun init(context: Context) = Thread(Runnable { fetchAdvertisingId(context) }).start()

}
