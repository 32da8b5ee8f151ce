/*
 * Collects one AdSystem element from parser events into a single AdSystemData that is filled in
 * place. The start tag supplies the version attribute and the starting column, and text events
 * supply the trimmed value. The closing AdSystem tag stores the result of obtainXmlString, which
 * is given the whole document text and the saved and current columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.AdSystemData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class AdSystemParser: VastEventHandler {

    companion object {
        const val ATTRIBUTE_AD_SYSTEM_VERSION = "version"
        const val TAG_AD_SYSTEM = "AdSystem"
    }

    val value = AdSystemData()
    var columnNumber: Int? = null

    override val encapsulatedValue: AdSystemData
        get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: XmlEventType, route: String) {
        val parser = vastParser.parser
        when (eventType) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                value.version = parser.getAttributeValue(null, ATTRIBUTE_AD_SYSTEM_VERSION)
            }
            XmlEventType.TEXT_TAG_EVENT -> {
                value.value = parser.text.trim()
            }
            XmlEventType.END_TAG_EVENT -> {
                // Only the closing AdSystem tag sets xmlString. If no start event arrived first,
                // columnNumber is still null and is passed as null.
                if (parser.name == TAG_AD_SYSTEM) {
                    value.xmlString = obtainXmlString(vastParser.xmlString,
                        columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
