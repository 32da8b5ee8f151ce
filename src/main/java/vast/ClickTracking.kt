/*
 * Has the same three nullable fields as ClickThrough, declared in another order.
 */
package vast

data class ClickTracking(
    var value: String?=null,
    var id: String?=null,
    override var xmlString: String?= null
):XmlStringProvider
