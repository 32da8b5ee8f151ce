/*
 * Parses one Impression element into ImpressionData and can withhold it. The start tag supplies
 * the id and start column, and the text supplies the trimmed value. The Impression end tag checks
 * the route before storing the element's XML. When that check fails, encapsulatedValue returns
 * null instead of the data.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.ImpressionData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class ImpressionParser : VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val impression = ImpressionData()

    // Impressions that fill the requirements for their presence
    // in the document are valid
    var isValid = true

    /**
     * isValid is never set back to true, so one failed check hides the impression for as long as
     * this handler lives.
     */
    override val encapsulatedValue: ImpressionData? get() {
        return if (isValid) impression else null
    }

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Entity
                impression.id = parser.getAttributeValue(null, ATTRIBUTE_IMPRESSION_ID)
            }
            XmlEventType.TEXT_TAG_EVENT -> impression.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    // Entity
                    TAG_IMPRESSION -> {
                        // Only impressions on a route that contains InLine must have text. For
                        // example, text of three spaces trims to an empty string and marks the
                        // impression invalid, while the same element on another route stays valid.
                        // The XML is stored either way.
                        if (
                            route.contains("InLine") &&
                            impression.value.isEmpty()
                        ) isValid = false
                        impression.xmlString = VastEventHandler.obtainXmlString(
                            vastParser.xmlString,
                            columnNumber,
                            parser.columnNumber
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_IMPRESSION = "Impression"
        const val ATTRIBUTE_IMPRESSION_ID = "id"
    }
}
