package podcast2

import android.net.Uri
import app.ads2.AdDetails
import vast.VastExtension

/**
 * Podcast specific ad data
 * @param adData the ad data this podcast data is built from
 */
data class PodcastAdData(val adData: AdDetails) {
    /**
     * Resolved on first access and cached for the lifetime of this instance.
     */
    val extension: VastExtension? by lazy { AdServerExtensionFinder(adData).response }
    val position: Double? by lazy { ConfigDurationGetter(adData).response }
    /**
     * Evaluated once at construction, so it reads the lazy extension immediately rather than
     * deferring it like the neighbouring properties.
     */
    val context: String? = extension?.adContext
    val companionZoneId: String? by lazy { ConfigValueGetter(adData).response }
    var directSelectionUri: Uri? = null
    var hasCompanion = false
}
