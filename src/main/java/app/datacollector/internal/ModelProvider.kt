package app.datacollector.internal

import ad.playback.SdkConfig
import android.os.Build
import app.ads.player.AppContextHolder
import com.obleno.common.Utils
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import sdk2.OblenoSdk

/** Builds the parts the data collector's messages share from the device and the SDK's state. */
internal object ModelProvider {

    fun constructHeaderFieldsModel(advertisingId: String?, limitAdTrackingEnabled: Boolean): HeaderFieldsModel =
        HeaderFieldsModel(
            listenerId = advertisingId,
            limitAdTracking = limitAdTrackingEnabled,
            installationId = OblenoSdk.installationId,
            bundleId = AppContextHolder.context?.packageName,
            appVersion = AppContextHolder.applicationVersion,
            platform = "android",
            osVersion = Build.VERSION.RELEASE ?: "",
            deviceModel = Build.MODEL ?: "",
            timestamp = Utils.getCurrentMills()
        )

    /** The HTTP headers of a collector call: the SDK's user agent, when known. */
    fun constructHttpHeadersMap(advertisingId: String?, limitAdTrackingEnabled: Boolean): Map<String, String> =
        SdkConfig.userAgent?.let { mapOf("User-Agent" to it) } ?: emptyMap()
}
