/*
 * Mutable holder of a click-through, click-tracking and custom-click lists and an XML string;
 * every field defaults to null.
 */
package vast

data class VideoClicks @JvmOverloads constructor(var clickThrough: ClickThrough? = null,
                       var clickTrackingList: MutableList<ClickTracking>? = null,
                       var customClicks: MutableList<CustomClick>? = null,
                       override var xmlString: String? = null) : XmlStringProvider
