package vast

/**
 * A verification script (<JavaScriptResource>): its URL, API framework and whether a browser is
 * optional to run it.
 */
data class JavaScriptResource @JvmOverloads constructor(
    var apiFramework: String? = null,
    var browserOptional: Boolean? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
