/*
 * Fills one ClosedCaptionFile from a single element as events arrive. The start tag gives the type
 * and language attributes and the start column, and the text gives the trimmed value. The
 * ClosedCaptionFile end tag passes both columns, with the parser's xmlString, to obtainXmlString
 * to store the element's XML.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.ClosedCaptionFile
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class ClosedCaptionFileParser : VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val closedCaptionFile = ClosedCaptionFile()

    /**
     * Exposes the object being filled. MediaFilesParser reads it after the nested parse and adds
     * it to its caption list when it is non-null.
     */
    override val encapsulatedValue get() = closedCaptionFile

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Common attributes
                closedCaptionFile.type = parser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_TYPE)
                closedCaptionFile.language = parser.getAttributeValue(null, ATTRIBUTE_CLOSED_CAPTION_FILE_LANGUAGE)
            }
            // Trimming turns text made only of whitespace into an empty value.
            XmlEventType.TEXT_TAG_EVENT -> closedCaptionFile.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                when(parser.name) {
                    // Entity
                    TAG_CLOSED_CAPTION_FILE -> closedCaptionFile.xmlString =
                        VastEventHandler.obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_CLOSED_CAPTION_FILE = "ClosedCaptionFile"

        // Attributes
        const val ATTRIBUTE_CLOSED_CAPTION_FILE_TYPE = "type"
        const val ATTRIBUTE_CLOSED_CAPTION_FILE_LANGUAGE = "language"
    }

}
