package vast

/**
 * An <InteractiveCreativeFile> of a linear ad: its URL, type, API framework and whether it may
 * change the ad's duration.
 */
data class InteractiveCreativeFileData @JvmOverloads constructor(
    var type: String? = null,
    var apiFramework: String? = null,
    var variableDuration: Boolean? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
