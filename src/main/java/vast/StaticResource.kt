package vast

/**
 * A <StaticResource>: the URL of an image (or script) and its MIME type.
 */
data class StaticResource @JvmOverloads constructor(
    var creativeType: String? = null,
    var url: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider {
    /** The same URL, under the name the companion parsers use. */
    var uri: String?
        get() = url
        set(value) {
            url = value
        }
}
