package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Handles the events of one <UniversalAdId> element: its trimmed text, the creative's id in the
 * registry named by idRegistry.
 */
class UniversalAdIdParser : VastEventHandler {

    var value: String? = null

    override val encapsulatedValue get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        if (vastParserEvent == XmlEventType.TEXT_TAG_EVENT) {
            value = vastParser.xmlPullParser.text.trim()
        }
    }
}
