package vast

/**
 * The <AdParameters> text and whether it is XML-encoded.
 */
data class AdParameters @JvmOverloads constructor(
    var xmlEncoded: Boolean? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
