package vast

/**
 * An <InLine> ad: who serves and advertises it, its creatives, impressions, pricing, extensions, error URLs and verifications.
 */
data class InLine @JvmOverloads constructor(
    var adSystem: AdSystemData? = null,
    var adTitle: String? = null,
    var description: String? = null,
    var advertiser: Advertiser? = null,
    var adServingId: String? = null,
    var expires: Int? = null,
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
}
