/*
 * Reads one element into a JavaScriptResource. Attributes are read at the start tag, the trimmed
 * text becomes the value, and the matching end tag stores xmlString using the column saved at the
 * start. The object is returned as is, with no validity check.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.JavaScriptResource
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class JavaScriptResourceParser : VastEventHandler {

    private var lineNumber: Int? = null
    private val resource = JavaScriptResource()

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                with(resource) {
                    // apiFramework becomes null when the attribute is missing.
                    apiFramework = parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                    // Only the exact strings "true" and "false" change browserOptional. Any other
                    // value, such as "TRUE" or "1", or a missing attribute, leaves the default in
                    // place.
                    when (parser.getAttributeValue(null, ATTRIBUTE_BROWSER_OPTIONAL)) {
                        "true" -> browserOptional = true
                        "false" -> browserOptional = false
                    }
                }
            }
            // Each text event overwrites the value, so the last text event wins.
            XmlEventType.TEXT_TAG_EVENT -> resource.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_JAVASCRIPT_RESOURCE) {
                    resource.xmlString = VastEventHandler.obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    override val encapsulatedValue get() = resource

    companion object {
        const val TAG_JAVASCRIPT_RESOURCE = "JavaScriptResource"

        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_BROWSER_OPTIONAL = "browserOptional"
    }
}
