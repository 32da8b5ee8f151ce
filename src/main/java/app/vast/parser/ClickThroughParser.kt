/*
 * Collects one ClickThrough from its element. The start tag supplies the id attribute and its
 * column, and text events supply the trimmed value. The matching end tag stores the element's XML,
 * obtained from the parser's xmlString between the recorded start column and the end-tag column.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.ClickThrough
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class ClickThroughParser: VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val clickThrough = ClickThrough()

    override val encapsulatedValue get() = clickThrough

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Entity
                clickThrough.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
            }
            // A later text event replaces the value rather than appending to it.
            XmlEventType.TEXT_TAG_EVENT -> clickThrough.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                // Only the ClickThrough end tag triggers the XML capture; end tags with any other
                // name are ignored.
                when(parser.name) {
                    // Entity
                    TAG_CLICK_THROUGH -> clickThrough.xmlString = VastEventHandler.obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_CLICK_THROUGH = "ClickThrough"

        // Attributes
        const val ATTRIBUTE_ID = "id"
    }
}
