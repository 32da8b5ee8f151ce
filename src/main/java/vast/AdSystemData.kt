package vast

/**
 * The <AdSystem> that served an ad: its name and version.
 */
data class AdSystemData @JvmOverloads constructor(
    var version: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
