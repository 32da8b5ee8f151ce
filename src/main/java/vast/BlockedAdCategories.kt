/*
 * Mutable holder for an authority, a value and the raw XML string.
 */
package vast

data class BlockedAdCategories(
    var authority: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
