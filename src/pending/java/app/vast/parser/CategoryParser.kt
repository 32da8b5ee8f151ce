package app.vast.parser

import com.obleno.core.parser.c_2
import vast.Category
import xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Fills one Category from a Category element: authority attribute, trimmed text, and raw XML at
 * its own end tag.
 */
class CategoryParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_CATEGORY_AUTHORITY = "authority"

        const val TAG_CATEGORY = "Category"
    }

    val value = Category()
    var columnNumber: Int? = null

    override val encapsulatedValue: Category
        get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: c_2,
                                   route: String) {
        val parser = vastParser.parser
        when (eventType) {
            c_2.START_TAG_EVENT -> {
                // Start position is kept so the end tag can cut the element's raw XML out of the
                // document.
                columnNumber = parser.columnNumber
                value.authority = parser.getAttributeValue(null, ATTRIBUTE_CATEGORY_AUTHORITY)
            }
            c_2.TEXT_TAG_EVENT -> {
                value.value = parser.text.trim()
            }
            c_2.END_TAG_EVENT -> {
                if (parser.name == TAG_CATEGORY) {
                    value.xmlString = obtainXmlString(vastParser.xmlString,
                        columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
