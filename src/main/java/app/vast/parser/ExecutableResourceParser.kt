/*
 * Fills an ExecutableResource from one ExecutableResource element. The start tag supplies
 * apiFramework, type and the starting column, text content becomes the trimmed value, and the
 * matching end tag slices the element's raw XML from the parser's source using the two columns.
 * Either attribute stays null when absent.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.ExecutableResource
import vast.xml.VastEventHandler
import vast.xml.VastParser

/**
 * Parser of the ExecutableResource VAST tag.
 */
internal class ExecutableResourceParser : VastEventHandler {
    /**
     * Remains null until a start tag arrives, then goes to obtainXmlString alongside the end-tag
     * column.
     */
    private var columnNumber: Int? = null

    override val encapsulatedValue: ExecutableResource = ExecutableResource()

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                this.columnNumber = parser.columnNumber
                encapsulatedValue.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                encapsulatedValue.type = parser.getAttributeValue(null, ATTRIBUTE_TYPE)
            }

            XmlEventType.TEXT_TAG_EVENT -> {
                encapsulatedValue.value = parser.text.trim()
            }

            XmlEventType.END_TAG_EVENT -> {
                // Only the ExecutableResource end tag triggers capture, so other end tags leave
                // xmlString unset.
                if (parser.name == TAG_EXECUTABLE_RESOURCE) {
                    encapsulatedValue.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString,
                        this.columnNumber,
                        parser.columnNumber
                    )
                }
            }

            else -> {}
        }
    }

    companion object {
        const val TAG_EXECUTABLE_RESOURCE = "ExecutableResource"

        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"

        const val ATTRIBUTE_TYPE = "type"
    }
}
