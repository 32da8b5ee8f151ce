/*
 * Builds a ViewableImpressionModel from one ViewableImpression element. The id attribute is taken
 * at the start tag, and each child's text is sorted into the viewable, view-undetermined or
 * not-viewable list by tag name. The closing ViewableImpression tag slices the raw XML between the
 * start and end columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import com.obleno.core.parser.UnexpectedChildTagException
import org.xmlpull.v1.XmlPullParserException
import vast.ViewableImpressionModel
import vast.xml.VastEventHandler
import vast.xml.VastParser
import java.io.IOException

internal class ViewableImpressionParser : VastEventHandler {
    /**
     * Start-tag column used with the end-tag column to bound the raw XML slice.
     */
    private var columnNumber: Int? = null

    override val encapsulatedValue: ViewableImpressionModel = ViewableImpressionModel()

    @Throws(UnexpectedChildTagException::class, IOException::class, XmlPullParserException::class)
    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                this.columnNumber = parser.columnNumber
                encapsulatedValue.id = parser.getAttributeValue(null, ATTRIBUTE_VIEWABLE_IMPRESSION_ID)
            }

            XmlEventType.NEXT_TAG_EVENT -> {
                // The child's text is read before its name is matched, so an unrecognised child is
                // still read and its text discarded. A null result is stored as an empty string
                // rather than skipped.
                val data = vastParser.parseStringElement().orEmpty()

                when (parser.name) {
                    // Repeated children of one kind accumulate in document order in their matching
                    // list.
                    TAG_VIEWABLE -> encapsulatedValue.viewable.add(data)
                    TAG_VIEW_UNDETERMINED -> encapsulatedValue.viewUndetermined.add(data)
                    TAG_NOT_VIEWABLE -> encapsulatedValue.notViewable.add(data)
                }
            }

            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_VIEWABLE_IMPRESSION) {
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
        const val TAG_VIEWABLE_IMPRESSION = "ViewableImpression"

        const val TAG_VIEWABLE = "Viewable"

        const val TAG_VIEW_UNDETERMINED = "ViewUndetermined"

        const val TAG_NOT_VIEWABLE = "NotViewable"

        const val ATTRIBUTE_VIEWABLE_IMPRESSION_ID = "id"
    }
}
