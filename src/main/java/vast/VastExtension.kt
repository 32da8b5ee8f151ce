/*
 * Holds extension data: type, verifications and context fields; value defaults to empty and the
 * rest to null.
 */
package vast

data class VastExtension(
    var type: String? = null,
    var value: String = "",
    var adVerifications: MutableList<Verification>? = null,
    var adContext:String?=null,
    var position:String?=null,
    var companionZoneId:String?=null,
    override var xmlString: String?= null
):XmlStringProvider
