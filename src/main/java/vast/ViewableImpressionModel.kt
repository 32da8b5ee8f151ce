package vast

/**
 * A <ViewableImpression>: the URLs to call when the ad was viewable, not viewable, or its
 * viewability could not be told.
 */
data class ViewableImpressionModel @JvmOverloads constructor(
    var id: String? = null,
    val viewable: MutableList<String> = ArrayList(),
    val notViewable: MutableList<String> = ArrayList(),
    val viewUndetermined: MutableList<String> = ArrayList(),
    override var xmlString: String? = null
) : XmlStringProvider
