package vast

/**
 * A verification executable (<ExecutableResource>): its URL, API framework and type.
 */
data class ExecutableResource @JvmOverloads constructor(
    var apiFramework: String? = null,
    var type: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
