/*
 * Fills a PricingModel from one Pricing element. Model and currency come from start-tag
 * attributes, and the text is trimmed and parsed as a BigDecimal. The closing Pricing tag slices
 * the element's raw XML from the source between the recorded start column and the end column.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.PricingModel
import vast.xml.VastEventHandler
import vast.xml.VastParser

internal class PricingParser : VastEventHandler {
    /**
     * Start-tag column, which obtainXmlString uses as the left bound of the slice.
     */
    private var columnNumber: Int? = null

    override val encapsulatedValue: PricingModel = PricingModel()

    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                this.columnNumber = parser.columnNumber

                encapsulatedValue.model = parser.getAttributeValue(null, ATTRIBUTE_PRICING_MODEL)
                encapsulatedValue.currency = parser.getAttributeValue(null, ATTRIBUTE_PRICING_CURRENCY)
            }

            XmlEventType.TEXT_TAG_EVENT -> {
                // Non-numeric text, such as "12 USD", yields null instead of an exception, while
                // "1.50" keeps its two-decimal scale.
                encapsulatedValue.value = parser.text.trim().toBigDecimalOrNull()
            }

            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_PRICING) {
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
        const val TAG_PRICING = "Pricing"

        const val ATTRIBUTE_PRICING_MODEL = "model"

        const val ATTRIBUTE_PRICING_CURRENCY = "currency"
    }
}
