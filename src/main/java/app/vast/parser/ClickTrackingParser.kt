/*
 * Fills one ClickTracking value from a single click-tracking element as the VAST parser feeds it
 * events. The start tag records the id attribute and the starting column, text becomes the trimmed
 * value, and the end tag slices the element's raw XML out of the parser's source. The same handler
 * serves ClickTracking, NonLinearClickTracking and CompanionClickTracking elements, so the end-tag
 * check accepts any of the three names.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.ClickTracking
import vast.xml.VastEventHandler
import vast.xml.VastParser

internal class ClickTrackingParser : VastEventHandler {
    /**
     * Start-tag column, paired with the end-tag column in obtainXmlString. It stays null until a
     * start tag arrives.
     */
    private var columnNumber: Int? = null

    override val encapsulatedValue: ClickTracking = ClickTracking()

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                this.columnNumber = parser.columnNumber
                encapsulatedValue.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
            }

            XmlEventType.TEXT_TAG_EVENT -> {
                encapsulatedValue.value = parser.text.trim()
            }

            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_CLICK_TRACKING
                    ||
                    parser.name == TAG_NON_LINEAR_CLICK_TRACKING
                    ||
                    parser.name == TAG_COMPANION_CLICK_TRACKING
                ) {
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
        const val TAG_CLICK_TRACKING = "ClickTracking"

        const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"

        const val TAG_COMPANION_CLICK_TRACKING = "CompanionClickTracking"

        const val ATTRIBUTE_ID = "id"
    }
}
