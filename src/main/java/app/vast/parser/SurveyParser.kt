/*
 * Fills one SurveyData from a Survey element. The start tag gives the type attribute and the start
 * column, and text events give the trimmed value. The closing Survey tag stores the result of
 * obtainXmlString, which is given the document text and both columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.SurveyData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class SurveyParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_SURVEY_TYPE = "type"

        const val TAG_SURVEY = "Survey"
    }

    val value = SurveyData()
    var columnNumber: Int? = null

    override val encapsulatedValue: SurveyData
        get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: XmlEventType, route: String) {
        val parser = vastParser.parser
        when (eventType) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                value.type = parser.getAttributeValue(null, ATTRIBUTE_SURVEY_TYPE)
            }
            XmlEventType.TEXT_TAG_EVENT -> {
                value.value = parser.text.trim()
            }
            XmlEventType.END_TAG_EVENT -> {
                // Only the closing Survey tag sets xmlString, using the column saved at the start
                // tag, which is null if none was seen.
                if (parser.name == TAG_SURVEY) {
                    value.xmlString = obtainXmlString(vastParser.xmlString,
                        columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
