package app.ads

import s10.AudioAdvertCallback

class AdvertConfig(
    val advertProvider: AdvertProvider,
    val advertType: AdvertType,
    val advertSizes: List<AdvertSize> = emptyList(),
    val metadata: HashMap<String, Any> = hashMapOf(),
    val shouldRequestPreRollForService: AudioAdvertCallback? = null

) {
    /**
     * Prints only type, sizes and metadata. The provider and callback are left out.
     */
    override fun toString(): String {
        return "AIMAdViewConfig(advertType=$advertType, advertSizes=$advertSizes, metadata=$metadata)"
    }
}
