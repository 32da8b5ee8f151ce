/*
 * Has the same nullable fields as BlockedAdCategories: value, authority and raw XML.
 */
package vast

data class Category(
    var value: String? = null,
    var authority: String? = null,
    override var xmlString: String?= null
) : XmlStringProvider {
}
