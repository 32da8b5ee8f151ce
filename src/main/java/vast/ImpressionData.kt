package vast

/**
 * An <Impression> URL with its id.
 */
data class ImpressionData @JvmOverloads constructor(
    var id: String? = null,
    var value: String = "",
    override var xmlString: String? = null
) : XmlStringProvider
