/*
 * Fills an Advertiser from one element's parser events. The start tag gives the id and a position,
 * text gives the name, and the matching end tag gives xmlString. The object is returned through
 * encapsulatedValue.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.Advertiser
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class AdvertiserParser : VastEventHandler {

    private var lineNumber: Int? = null
    private val advertiser = Advertiser()

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                // id is assigned even when the attribute is absent, which sets it to null.
                advertiser.id = parser.getAttributeValue(null, ATTRIBUTE_ADVERTISER_ID)
            }
            // The name is the trimmed text of the latest text event and overwrites any earlier
            // one.
            XmlEventType.TEXT_TAG_EVENT -> advertiser.name = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                // xmlString is set only when the closing tag's name matches, using the column
                // saved at the start tag.
                if (parser.name == TAG_ADVERTISER) {
                    advertiser.xmlString =
                        VastEventHandler.obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    override val encapsulatedValue get() = advertiser

    companion object {
        const val TAG_ADVERTISER = "Advertiser"
        const val ATTRIBUTE_ADVERTISER_ID = "id"
    }
}
