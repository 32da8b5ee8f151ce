/*
 * Gathers one Category element into a Category object that is filled in place. The start tag gives
 * the authority attribute and the start column, and text gives the trimmed value. The closing
 * Category tag stores the result of obtainXmlString, which is given the document text plus the
 * start and end columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.Category
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class CategoryParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_CATEGORY_AUTHORITY = "authority"

        const val TAG_CATEGORY = "Category"
    }

    val value = Category()
    var columnNumber: Int? = null

    override val encapsulatedValue: Category
        get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: XmlEventType,
                                   route: String) {
        val parser = vastParser.parser
        when (eventType) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                value.authority = parser.getAttributeValue(null, ATTRIBUTE_CATEGORY_AUTHORITY)
            }
            XmlEventType.TEXT_TAG_EVENT -> {
                value.value = parser.text.trim()
            }
            XmlEventType.END_TAG_EVENT -> {
                // Other end tags seen by this handler leave xmlString unchanged. A missing start
                // event means columnNumber is still null here.
                if (parser.name == TAG_CATEGORY) {
                    value.xmlString = obtainXmlString(vastParser.xmlString,
                        columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
