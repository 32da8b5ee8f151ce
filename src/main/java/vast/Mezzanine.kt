package vast

/**
 * A <Mezzanine> file of a linear ad: the raw, high-quality source a server can transcode.
 */
data class Mezzanine @JvmOverloads constructor(
    var id: String? = null,
    var delivery: String? = null,
    var type: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var codec: String? = null,
    var fileSize: Int? = null,
    var mediaType: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
