/*
 * Turns one element's attributes and text into a Mezzanine object. The start tag reads eight
 * attributes and saves a column. Text events set the trimmed value, and the matching end tag
 * stores xmlString.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.Mezzanine
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class MezzanineParser : VastEventHandler {

    private var lineNumber: Int? = null
    private val mezzanine = Mezzanine()

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                // delivery and type are overwritten only when the attribute is present; otherwise
                // the Mezzanine defaults remain.
                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_DELIVERY)?.let {
                    mezzanine.delivery = it
                }
                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_TYPE)?.let {
                    mezzanine.type = it
                }
                // A present but non-numeric size becomes null. For example, width="1920" gives
                // 1920 and width="wide" gives null. An absent attribute leaves the field
                // unchanged.
                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_WIDTH)?.let {
                    mezzanine.width = it.toIntOrNull()
                }
                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_HEIGHT)?.let {
                    mezzanine.height = it.toIntOrNull()
                }
                // Unlike the guarded fields above, codec, id and mediaType are assigned directly,
                // so a missing attribute sets them to null.
                mezzanine.codec = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_CODEC)
                mezzanine.id = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_ID)
                parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_FILE_SIZE)?.let {
                    // fileSize follows the same rule: a present value is parsed with toIntOrNull,
                    // and an absent one is skipped.
                    mezzanine.fileSize = it.toIntOrNull()
                }
                mezzanine.mediaType = parser.getAttributeValue(null, ATTRIBUTE_MEZZANINE_MEDIA_TYPE)
            }
            // The trimmed text of the latest text event replaces any earlier value.
            XmlEventType.TEXT_TAG_EVENT -> mezzanine.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_MEZZANINE -> mezzanine.xmlString =
                        VastEventHandler.obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }

    override val encapsulatedValue get() = mezzanine

    companion object {
        const val TAG_MEZZANINE = "Mezzanine"
        const val ATTRIBUTE_MEZZANINE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEZZANINE_TYPE = "type"
        const val ATTRIBUTE_MEZZANINE_WIDTH = "width"
        const val ATTRIBUTE_MEZZANINE_HEIGHT = "height"
        const val ATTRIBUTE_MEZZANINE_CODEC = "codec"
        const val ATTRIBUTE_MEZZANINE_ID = "id"
        const val ATTRIBUTE_MEZZANINE_FILE_SIZE = "fileSize"
        const val ATTRIBUTE_MEZZANINE_MEDIA_TYPE = "mediaType"
    }
}
