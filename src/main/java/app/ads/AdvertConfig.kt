/*
 * Bundles an advert's provider, type, sizes, metadata and an optional per-service pre-roll check.
 */
package app.ads

import app.media.MediaService

class AdvertConfig(
    val advertProvider: AdvertProvider,
    val advertType: AdvertType,
    val advertSizes: List<AdvertSize> = emptyList(),
    val metadata: HashMap<String, Any> = hashMapOf(),
    val shouldRequestPreRollForService: ((MediaService) -> Boolean)? = null

) {
    override fun toString(): String {
        // The output leaves out advertProvider and the pre-roll check.
        return "AIMAdViewConfig(advertType=$advertType, advertSizes=$advertSizes, metadata=$metadata)"
    }
}
