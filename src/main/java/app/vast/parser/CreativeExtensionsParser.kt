package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.CreativeExtension
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Builds a CreativeExtension from one CreativeExtension element: its type attribute and its raw
 * content, which may be any XML and so is taken from the document string, not from pull events.
 */
class CreativeExtensionsParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_TYPE = "type"
        const val TAG_CREATIVE_EXTENSION = "CreativeExtension"

        private val START_TAG = Regex("<$TAG_CREATIVE_EXTENSION(\\s[^>]*)?>")
        private const val END_TAG = "</$TAG_CREATIVE_EXTENSION>"

        /** Content of each extension in the document being parsed, keyed by the index just after its start tag. */
        private val values = ThreadLocal<Map<Int, String>>()

        /**
         * Reads the content of every non-empty CreativeExtension element of [xmlString] for the
         * handlers of the parse that follows on this thread.
         */
        fun parseCreativeExtensionValues(xmlString: String) {
            val found = HashMap<Int, String>()
            for (match in START_TAG.findAll(xmlString)) {
                val start = match.range.last + 1
                val end = xmlString.indexOf(END_TAG, start)
                if (end >= 0) found[start] = xmlString.substring(start, end).trim()
            }
            values.set(found)
        }
    }

    var value: CreativeExtension? = null
    private var columnNumber: Int? = null

    override val encapsulatedValue: CreativeExtension?
        get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                value = CreativeExtension(
                    type = parser.getAttributeValue(null, ATTRIBUTE_TYPE),
                    value = values.get()?.get(parser.columnNumber - 1)
                )
            }
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_CREATIVE_EXTENSION) {
                    value?.xmlString = obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
