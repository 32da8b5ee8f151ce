/*
 * Collects one IconClicks element into an IconClicks object. The start tag records its column, and
 * each child-tag event reads the text of an IconClickThrough or IconClickTracking child through
 * the shared VastXmlParser; other child names are ignored. The element's own end tag sets the raw
 * XML from the document string and both columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.IconClicks
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Handles the events of one <IconClicks> element: the IconClickThrough URL, each
 * IconClickTracking URL and the raw XML.
 */
class IconClicksParser : VastEventHandler {

    var columnNumber: Int? = null

    val iconClicks = IconClicks()

    override val encapsulatedValue get() = iconClicks

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> columnNumber = parser.columnNumber
            XmlEventType.NEXT_TAG_EVENT -> {
                when (parser.name) {
                    // A later IconClickThrough replaces an earlier one, even with null when no
                    // text is read.
                    TAG_ICON_CLICK_THROUGH -> iconClicks.iconClickThrough = vastParser.parseStringElement()
                    // Tracking URLs are appended in document order, null results are skipped, and
                    // the list is created at the first non-null one.
                    TAG_ICON_CLICK_TRACKING -> vastParser.parseStringElement()?.let {
                        if (iconClicks.iconClickTrackingList == null) {
                            iconClicks.iconClickTrackingList = ArrayList()
                        }
                        iconClicks.iconClickTrackingList?.add(it)
                    }
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_ICON_CLICKS) {
                    iconClicks.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_ICON_CLICKS = "IconClicks"
        const val TAG_ICON_CLICK_THROUGH = "IconClickThrough"
        const val TAG_ICON_CLICK_TRACKING = "IconClickTracking"
    }
}
