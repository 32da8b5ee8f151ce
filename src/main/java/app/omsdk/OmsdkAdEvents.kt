package app.omsdk

import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.media.VastProperties
import com.iab.omid.library.adswizz.adsession.AdEvents

/**
 * Wraps AdEvents so that every call is logged before it is forwarded unchanged.
 */
class OmsdkAdEvents(private val adEvents: AdEvents) {
    init {
        DefaultLogger.d(TAG, "CylalixAdEvents created with: adEvents = [$adEvents]")
    }
    fun impressionOccurred() {
        DefaultLogger.d(TAG, "impressionOccurred called with: adEvents = [$adEvents]")
        adEvents.impressionOccurred()
    }

    /**
     * The VastProperties overload is the one used for video and audio ads.
     */
    fun loaded(vastProperties: VastProperties) {
        DefaultLogger.d(TAG, "loaded() called with: vastProperties = [$vastProperties]")
        adEvents.loaded(vastProperties)
    }

    /**
     * The overload with no arguments is the one used for display ads.
     */
    fun loaded() {
        DefaultLogger.d(TAG, "loaded() called with no args (Display ads)")
        adEvents.loaded()
    }
    companion object {
        private const val TAG = "CylalixAdEvents"
    }
}
