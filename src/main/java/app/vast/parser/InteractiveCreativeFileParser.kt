/*
 * Reads one InteractiveCreativeFile element into an InteractiveCreativeFileData that is filled in
 * place. The start tag gives the type, apiFramework and variableDuration attributes and the start
 * column. Text events give the trimmed content, and the closing tag stores the result of
 * obtainXmlString, which is given the document text and both columns.
 */
package app.vast.parser

import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.parser.XmlEventType
import vast.InteractiveCreativeFileData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class InteractiveCreativeFileParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE = "type"
        const val ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION = "variableDuration"

        const val TAG_INTERACTIVE_CREATIVE_FILE = "InteractiveCreativeFile"
    }

    val value = InteractiveCreativeFileData()
    var columnNumber: Int?  = null

    override val encapsulatedValue: InteractiveCreativeFileData
        get() = value

    override fun onVastParserEvent(
        vastParser: VastXmlParser,
        eventType: XmlEventType,
        route: String
    ) {
        val parser = vastParser.parser
        when (eventType) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                value.type = parser.getAttributeValue(null,
                    ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_TYPE)
                value.apiFramework = parser.getAttributeValue(null,
                    ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_API_FRAMEWORK)
                val attrValue = parser.getAttributeValue(null,
                    ATTRIBUTE_INTERACTIVE_CREATIVE_FILE_VARIABLE_DURATION)
                // variableDuration changes only when the attribute exists; otherwise the data
                // object's own default stays. The conversion uses toBooleanPermissive.
                if (attrValue != null) {
                    value.variableDuration = attrValue.toBooleanPermissive()
                }
            }
            XmlEventType.TEXT_TAG_EVENT -> {
                value.value = parser.text.trim()
            }
            XmlEventType.END_TAG_EVENT -> {
                // Only the closing InteractiveCreativeFile tag sets xmlString. It uses the column
                // saved at the start tag, which is null if no start event arrived.
                if (parser.name == TAG_INTERACTIVE_CREATIVE_FILE) {
                    value.xmlString = obtainXmlString(vastParser.xmlString,
                        columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
