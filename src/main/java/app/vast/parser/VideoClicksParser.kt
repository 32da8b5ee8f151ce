/*
 * Assembles a VideoClicks object from the children of a VideoClicks element. On each child tag,
 * parsing is handed to ClickTrackingParser, CustomClickParser or ClickThroughParser, with the
 * route extended by VideoClicks. The first two results are gathered into lists created on first
 * use, while only a single ClickThrough is kept. The start tag's column and the VideoClicks end
 * tag's column are passed, with the parser's xmlString, to obtainXmlString to store the element's
 * XML.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.VideoClicks
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class VideoClicksParser : VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val videoClicks = VideoClicks()

    override val encapsulatedValue get() = videoClicks

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                val videoClicksRoute = VastXmlParser.addTagToRoute(route, TAG_VIDEO_CLICKS)
                when(parser.name) {
                    "ClickTracking" -> {
                        val clickTracking = vastParser.parseElement(ClickTrackingParser::class.java, videoClicksRoute).encapsulatedValue

                        // A null click-tracking result is dropped, and the list stays null until
                        // the first non-null one arrives.
                        clickTracking?.let { clickTracking ->
                            if (videoClicks.clickTrackingList == null) {
                                videoClicks.clickTrackingList = ArrayList()
                            }
                            videoClicks.clickTrackingList?.add(clickTracking)
                        }
                    }
                    CustomClickParser.TAG_CUSTOM_CLICK -> {
                        // This reads the customClick field directly rather than encapsulatedValue;
                        // in CustomClickParser both are the same object.
                        val customClick = vastParser.parseElement(CustomClickParser::class.java, videoClicksRoute).customClick

                        customClick?.let { customClick ->
                            if (videoClicks.customClicks == null) {
                                videoClicks.customClicks = ArrayList()
                            }
                            videoClicks.customClicks?.add(customClick)
                        }
                    }
                    // This is an assignment, not a list: if several ClickThrough elements appear,
                    // the last one parsed wins.
                    ClickThroughParser.TAG_CLICK_THROUGH -> videoClicks.clickThrough = vastParser.parseElement(ClickThroughParser::class.java, videoClicksRoute).clickThrough
                }
            }
            XmlEventType.TEXT_TAG_EVENT -> Unit
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_VIDEO_CLICKS) videoClicks.xmlString = VastEventHandler.obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_VIDEO_CLICKS = "VideoClicks"
    }
}
