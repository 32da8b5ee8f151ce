package vast.xml

import com.obleno.core.parser.XmlEventType

/**
 * One VAST element's handler: [VastXmlParser.parseElement] creates it, hands it every pull-parser
 * event up to the element's end tag, and the caller then reads what it built from
 * [encapsulatedValue].
 */
interface VastEventHandler {
    val encapsulatedValue: Any?

    fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String)

    /** The element's raw XML, cut from the parsed string between its start and end columns. */
    fun obtainXmlString(xmlString: String, position: Int?, index: Int): String? =
        XmlStringExtractor.defaultInstance.obtainXmlString(xmlString, position, index)

    companion object {
        fun obtainXmlString(xmlString: String, position: Int?, index: Int): String? =
            XmlStringExtractor.defaultInstance.obtainXmlString(xmlString, position, index)
    }
}
