package vast

/**
 * The <Advertiser> of an ad: its id and name.
 */
data class Advertiser @JvmOverloads constructor(
    var id: String? = null,
    var name: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
