package vast

/**
 * A <CreativeExtension>: its type and its raw content.
 */
data class CreativeExtension @JvmOverloads constructor(
    var type: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
