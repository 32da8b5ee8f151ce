/*
 * Builds an AdParameters object from the events of one element as the shared VastXmlParser reports
 * them. The start tag records a position and the xmlEncoded flag, text events fill the value, and
 * the matching end tag stores xmlString. Callers read the result through encapsulatedValue.
 */
package app.vast.parser

import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.parser.XmlEventType
import vast.AdParameters
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class AdParametersParser : VastEventHandler {

    /**
     * Holds the parser's column number at the start tag. It is paired with the end tag's column in
     * obtainXmlString, so the start event must arrive before the end event.
     */
    private var lineNumber: Int? = null
    private val adParameters = AdParameters()

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                // xmlEncoded changes only when the attribute is present; without it the
                // AdParameters default stays.
                parser.getAttributeValue(null, ATTRIBUTE_XML_ENCODED)?.let {
                    adParameters.xmlEncoded = it.toBooleanPermissive()
                }
            }
            // Each text event replaces the value with trimmed text, so if several arrive only the
            // last is kept.
            XmlEventType.TEXT_TAG_EVENT -> adParameters.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_AD_PARAMETERS) {
                    adParameters.xmlString = VastEventHandler.obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    override val encapsulatedValue get() = adParameters

    companion object {
        const val TAG_AD_PARAMETERS = "AdParameters"
        const val ATTRIBUTE_XML_ENCODED = "xmlEncoded"
    }
}
