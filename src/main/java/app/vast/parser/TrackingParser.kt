/*
 * Reads one Tracking element into a Tracking model. The start tag gives the event and offset
 * attributes plus its column, and the trimmed text becomes the value. The Tracking end tag stores
 * the element's XML, obtained from the parser's xmlString between the two columns.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Tracking
import com.obleno.core.parser.XmlEventType
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class TrackingParser : VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val tracking = Tracking()

    override val encapsulatedValue get() = tracking

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Entity
                tracking.event = parser.getAttributeValue(null, ATTRIBUTE_EVENT)
                // Both attributes are kept as raw strings; the offset is not parsed or checked
                // here.
                tracking.offset = parser.getAttributeValue(null, ATTRIBUTE_OFFSET)
            }
            // A later text event replaces the value, and text made only of whitespace becomes an
            // empty string.
            XmlEventType.TEXT_TAG_EVENT -> tracking.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_TRACKING -> tracking.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString,
                        columnNumber,
                        parser.columnNumber
                    )
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_TRACKING = "Tracking"

        const val ATTRIBUTE_EVENT = "event"
        const val ATTRIBUTE_OFFSET = "offset"
    }
}
