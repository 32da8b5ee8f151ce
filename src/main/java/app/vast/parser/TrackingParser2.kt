/*
 * Reads one element into a TrackingEvent. The event attribute and a column come from the start
 * tag, the trimmed text from text events, and xmlString from the matching end tag. The object is
 * returned as is.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.TrackingEvent
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class TrackingParser2 : VastEventHandler {

    private var lineNumber: Int? = null
    private val tracking = TrackingEvent()

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                // event is assigned directly and is null when the attribute is missing.
                tracking.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
            }
            // Trimmed text overwrites the value on each text event.
            XmlEventType.TEXT_TAG_EVENT -> tracking.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    // xmlString is filled only when the closing tag's name matches, using the
                    // column saved at the start tag.
                    TAG_TRACKING_EVENT -> tracking.xmlString =
                        VastEventHandler.obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    override val encapsulatedValue get() = tracking

    companion object {
        const val TAG_TRACKING_EVENT = "Tracking"
        const val ATTRIBUTE_EVENT = "event"
    }
}
