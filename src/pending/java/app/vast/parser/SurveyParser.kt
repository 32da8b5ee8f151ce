package app.vast.parser

import com.obleno.core.parser.c_2
import vast.SurveyData
import xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Fills one SurveyData from a single Survey element: type from the start tag, trimmed text as the
 * value, and the element's raw XML once the Survey end tag arrives.
 */
class SurveyParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_SURVEY_TYPE = "type"

        const val TAG_SURVEY = "Survey"
    }

    val value = SurveyData()
    var columnNumber: Int? = null

    override val encapsulatedValue: SurveyData
        get() = value

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: c_2, route: String) {
        val parser = vastParser.parser
        when (eventType) {
            c_2.START_TAG_EVENT -> {
                // Start position is kept so the end tag can cut the element's raw XML out of the
                // document.
                columnNumber = parser.columnNumber
                value.type = parser.getAttributeValue(null, ATTRIBUTE_SURVEY_TYPE)
            }
            c_2.TEXT_TAG_EVENT -> {
                value.value = parser.text.trim()
            }
            c_2.END_TAG_EVENT -> {
                if (parser.name == TAG_SURVEY) {
                    value.xmlString = obtainXmlString(vastParser.xmlString,
                        columnNumber, parser.columnNumber)
                }
            }
            else -> {}
        }
    }
}
