/*
 * Turns one MediaFile element into a MediaFileData that is filled in place. The start tag supplies
 * every attribute, with fixed fallbacks for some and none for others. The element's trimmed text
 * becomes the media url. The closing MediaFile tag stores obtainXmlString output, which is
 * computed from the document text, the start column saved here and the end column.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.MediaFileData
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.parser.XmlEventType
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class MediaFileParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_MEDIA_FILE_BITRATE = "bitrate"
        const val ATTRIBUTE_MEDIA_FILE_CODEC = "codec"
        const val ATTRIBUTE_MEDIA_FILE_DELIVERY = "delivery"
        const val ATTRIBUTE_MEDIA_FILE_FILE_SIZE = "fileSize"
        const val ATTRIBUTE_MEDIA_FILE_HEIGHT = "height"
        const val ATTRIBUTE_MEDIA_FILE_ID = "id"
        const val ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
        const val ATTRIBUTE_MEDIA_FILE_MAX_BITRATE = "maxBitrate"
        const val ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE = "mediaType"
        const val ATTRIBUTE_MEDIA_FILE_MIN_BITRATE = "minBitrate"
        const val ATTRIBUTE_MEDIA_FILE_SCALABLE = "scalable"
        const val ATTRIBUTE_MEDIA_FILE_TYPE = "type"
        const val ATTRIBUTE_MEDIA_FILE_WIDTH = "width"

        const val TAG_MEDIA_FILE = "MediaFile"
    }

    private val value = MediaFileData()
    /**
     * Start tag column, kept until the closing tag so the two columns can be passed together.
     */
    private var columnNumber: Int? = null

    override val encapsulatedValue: MediaFileData
        get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: XmlEventType,
                                   route: String) {
        val parser = vastParser.parser
        when (eventType) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // A missing delivery falls back to "progressive" and a missing type to an empty
                // mimeType, so neither field is set to null.
                value.delivery = parser.getAttributeValue(null,
                    ATTRIBUTE_MEDIA_FILE_DELIVERY) ?: "progressive"
                value.mimeType = parser.getAttributeValue(null,
                    ATTRIBUTE_MEDIA_FILE_TYPE) ?: ""
                // Width and height fall back to 0 when the attribute is absent or not a whole
                // number. For example, width="640px" gives 0 and width="640" gives 640.
                value.width = parser.getAttributeValue(null,
                    ATTRIBUTE_MEDIA_FILE_WIDTH)?.toIntOrNull() ?: 0
                value.height = parser.getAttributeValue(null,
                    ATTRIBUTE_MEDIA_FILE_HEIGHT)?.toIntOrNull() ?: 0
                value.codec = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_CODEC)
                value.id = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_ID)
                // The three bitrate fields and fileSize change only when their attribute exists,
                // so an absent one keeps the MediaFileData default. A present but non-numeric one,
                // such as bitrate="high", becomes 0.
                val attrValue = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_BITRATE)
                if (attrValue != null) {
                    value.bitrate = attrValue.toIntOrNull() ?: 0
                }
                val attrValue2 = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MIN_BITRATE)
                if (attrValue2 != null) {
                    value.minBitrate = attrValue2.toIntOrNull() ?: 0
                }
                val attrValue3 = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_MAX_BITRATE)
                if (attrValue3 != null) {
                    value.maxBitrate = attrValue3.toIntOrNull() ?: 0
                }
                // scalable and maintainAspectRatio are converted with toBooleanPermissive only
                // when present.
                val attrValue4 = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_SCALABLE)
                if (attrValue4 != null) {
                    value.scalable = attrValue4.toBooleanPermissive()
                }
                val attrValue5 = parser.getAttributeValue(null,
                    ATTRIBUTE_MEDIA_FILE_MAINTAIN_ASPECT_RATIO)
                if (attrValue5 != null) {
                    value.maintainAspectRatio = attrValue5.toBooleanPermissive()
                }
                // apiFramework, codec, id and mediaType are copied as-is and stay null when the
                // attribute is absent.
                value.apiFramework = parser.getAttributeValue(null,
                    ATTRIBUTE_MEDIA_FILE_API_FRAMEWORK)
                val attrValue6 = parser.getAttributeValue(null, ATTRIBUTE_MEDIA_FILE_FILE_SIZE)
                if (attrValue6 != null) {
                    value.fileSize = attrValue6.toIntOrNull() ?: 0
                }
                value.mediaType = parser.getAttributeValue(null,
                    ATTRIBUTE_MEDIA_FILE_MEDIA_TYPE)
            }
            XmlEventType.TEXT_TAG_EVENT -> {
                // Each text event replaces url with its trimmed text, so surrounding whitespace
                // and line breaks in the element are dropped.
                value.url = parser.text.trim()
            }
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_MEDIA_FILE) {
                    // The raw XML of the element is stored in its xmlString field.
                    value.xmlString = obtainXmlString(vastParser.xmlString,
                        columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
