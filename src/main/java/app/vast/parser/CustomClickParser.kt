/*
 * Captures one CustomClick. The start tag gives the id attribute and the start column, and the
 * trimmed text becomes the value. The CustomClick end tag stores the element's XML through
 * obtainXmlString, using the two columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.CustomClick
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class CustomClickParser: VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val customClick = CustomClick()

    /**
     * VideoClicksParser reads the customClick field directly instead of this property; both refer
     * to the same object.
     */
    override val encapsulatedValue get() = customClick

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Entity
                customClick.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
            }
            // Each text event overwrites the previous value.
            XmlEventType.TEXT_TAG_EVENT -> customClick.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                when(parser.name) {
                    // Entity
                    TAG_CUSTOM_CLICK -> customClick.xmlString = VastEventHandler.obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_CUSTOM_CLICK = "CustomClick"

        // Attributes
        const val ATTRIBUTE_ID = "id"
    }
}
