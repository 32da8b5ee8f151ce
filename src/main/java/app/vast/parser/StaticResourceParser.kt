/*
 * Reads one StaticResource element into a StaticResource: the start tag gives its column and
 * creativeType, text events give the URL, and its own end tag sets the raw XML.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.StaticResource
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Handles the events of one <StaticResource> element: its creativeType attribute, the trimmed URL
 * text and the raw XML. A resource without a URL yields null.
 */
class StaticResourceParser : VastEventHandler {

    var columnNumber: Int? = null

    val staticResource = StaticResource()

    /**
     * The URL alone decides the result: whitespace-only text trims to an empty URL, so the element
     * yields null even though creativeType and the raw XML were read.
     */
    override val encapsulatedValue: StaticResource?
        get() = if (staticResource.url.isNullOrEmpty()) null else staticResource

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                staticResource.creativeType = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_TYPE)
            }
            // Each text event replaces the URL, keeping only the last text piece.
            XmlEventType.TEXT_TAG_EVENT -> staticResource.url = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_STATIC_RESOURCE) {
                    staticResource.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_STATIC_RESOURCE = "StaticResource"
        const val ATTRIBUTE_CREATIVE_TYPE = "creativeType"
    }
}
