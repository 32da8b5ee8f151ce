/*
 * Turns the pull events of one BlockedAdCategories element into a BlockedAdCategories object. The
 * start tag supplies the authority attribute and the start column, text events supply the value,
 * and the element's own end tag sets the raw XML from the document string and the two columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.BlockedAdCategories
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Builds a BlockedAdCategories from one <BlockedAdCategories> element: the authority attribute and
 * the trimmed category text.
 */
class BlockedCategoriesElement : VastEventHandler {

    /**
     * Start-tag column, held until the end tag; null if no start tag was seen.
     */
    private var columnNumber: Int? = null
    private val blockedAdCategories = BlockedAdCategories()

    override val encapsulatedValue: BlockedAdCategories get() = blockedAdCategories

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                blockedAdCategories.authority = parser.getAttributeValue(null, ATTRIBUTE_AUTHORITY)
            }
            // Each text event overwrites the value, so only the last text piece is kept.
            XmlEventType.TEXT_TAG_EVENT -> blockedAdCategories.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_BLOCKED_AD_CATEGORIES) {
                    blockedAdCategories.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_BLOCKED_AD_CATEGORIES = "BlockedAdCategories"
        const val ATTRIBUTE_AUTHORITY = "authority"
    }
}
