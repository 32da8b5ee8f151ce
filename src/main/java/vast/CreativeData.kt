package vast

/**
 * One <Creative> of an ad: its ids, sequence, and its linear part, non-linear ads and companion
 * ads.
 */
class CreativeData @JvmOverloads constructor(
    var id: String? = null,
    var adId: String? = null,
    var sequence: Int? = null,
    var apiFramework: String? = null,
    var universalAdId: String? = null,
    linearData: LinearData? = null,
    var nonLinearAds: Any? = null,
    var companionAds: CompanionAds? = null,
    var extensions: MutableList<CreativeExtension>? = null,
    override var xmlString: String? = null
) : XmlStringProvider {
    /** The linear part (field read by the Java callers). */
    @JvmField
    var linear: LinearData? = linearData

    /** The linear part, under the name the Kotlin callers use. */
    var linearData: LinearData?
        get() = linear
        set(value) {
            linear = value
        }

    /** The creative's extensions, under the name the ad view reads. */
    val creativeExtensions: MutableList<CreativeExtension>?
        get() = extensions
}
