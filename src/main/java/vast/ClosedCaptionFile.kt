/*
 * Holds a caption file's value, type, language and xmlString, all nullable.
 */
package vast

data class ClosedCaptionFile @JvmOverloads constructor(
    var value: String? = null,
    var type: String? = null,
    var language: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
