package vast

/**
 * A <Wrapper> ad: the ad tag URI it leads to, whether more wrappers may follow, and the creatives, impressions and trackers it adds.
 */
data class VastAdData @JvmOverloads constructor(
    var adSystem: AdSystemData? = null,
    var adTagUri: String = "",
    var followAdditionalWrappers: Boolean? = null,
    var allowMultipleAds: Boolean? = null,
    var fallbackOnNoAd: Boolean? = null,
    var creatives: MutableList<CreativeData>? = null,
    var blockedAdCategories: MutableList<BlockedAdCategories>? = null,
    var pricing: PricingModel? = null,
    var impressions: MutableList<ImpressionData>? = null,
    var viewableImpression: Any? = null,
    var extensions: MutableList<VastExtension>? = null,
    var errors: MutableList<String>? = null,
    var adVerifications: MutableList<Verification>? = null,
    override var xmlString: String? = null
) : XmlStringProvider {
    /** The verifications, under the name the ad reads them by. */
    var verifications: MutableList<Verification>?
        get() = adVerifications
        set(value) {
            adVerifications = value
        }

    /** The <Error> URLs, under the name the ad reads them by. */
    var errorUrls: MutableList<String>?
        get() = errors
        set(value) {
            errors = value
        }

    /** The <VASTAdTagURI> of the wrapper, under the name the request handler reads it by. */
    val url: String
        get() = adTagUri

    /** Whether a further wrapper may be followed from this one. */
    val allowWrapper: Boolean?
        get() = followAdditionalWrappers
}
