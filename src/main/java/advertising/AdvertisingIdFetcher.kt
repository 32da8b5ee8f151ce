package advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the device's advertising id and its limit-tracking choice from Play services.
 */
object AdvertisingIdFetcher {

    class Info(val id: String?, val limitAdTracking: Boolean)

    fun getAdvertisingIdInfo(context: Context): Info =
        AdvertisingIdClient.getAdvertisingIdInfo(context).let { Info(it.id, it.isLimitAdTrackingEnabled) }
}
