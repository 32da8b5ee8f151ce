package vast

/**
 * A <CustomClick> URL with its id.
 */
data class CustomClick @JvmOverloads constructor(
    var id: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
