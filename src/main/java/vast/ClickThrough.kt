/*
 * Mutable holder for an id, a value and the raw XML text.
 */
package vast

data class ClickThrough(
    var id: String? = null,
    var value: String?= null,
    override var xmlString: String?= null
):XmlStringProvider
