package vast

/**
 * The <IconClicks> of an icon: where a click leads and the URLs fired on click.
 */
data class IconClicks @JvmOverloads constructor(
    var iconClickThrough: String? = null,
    var iconClickTrackingList: MutableList<String>? = null,
    override var xmlString: String? = null
) : XmlStringProvider
