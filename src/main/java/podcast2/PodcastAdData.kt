package podcast2

import android.net.Uri
import app.ads2.AdDetails
import com.obleno.core.extension.AdServerExtensionFinder
import com.obleno.core.extension.ConfigDurationGetter
import com.obleno.core.extension.ConfigValueGetter
import vast.VastExtension

/**
 * Podcast specific ad data
 * @param adData the ad data this podcast data is built from
 */
data class PodcastAdData(val adData: AdDetails) {
    /**
     * Resolved on first access and cached for the lifetime of this instance.
     */
    val extension: VastExtension? by lazy(AdServerExtensionFinder(this))
    val position: Double? by lazy(ConfigDurationGetter(this))
    /**
     * Evaluated once at construction, so it reads the lazy extension immediately rather than
     * deferring it like the neighbouring properties.
     */
    val context: String? = extension?.adContext
    val companionZoneId: String? by lazy(ConfigValueGetter(this))
    var directSelectionUri: Uri? = null
    var hasCompanion = false
}
