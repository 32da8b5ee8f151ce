/*
 * Builds one CreativeData from a Creative element. The start tag fills the id, adId, apiFramework
 * and sequence attributes. Child tags are handed to child parsers through vastParser.parseElement,
 * and each result is stored on the shared value. UniversalAdId and CreativeExtension children are
 * read only when the route contains InLine. At the closing Creative tag an InLine creative is
 * checked for required parts, which sets valid and isEssentialValid, and xmlString is stored.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.CreativeData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class CreativeParser : VastEventHandler {

    companion object {
        const val ATTRIBUTE_CREATIVE_AD_ID = "adId"
        const val ATTRIBUTE_CREATIVE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_CREATIVE_ID = "id"
        const val ATTRIBUTE_CREATIVE_SEQUENCE = "sequence"
        const val TAG_CREATIVE = "Creative"
        const val TAG_CREATIVE_EXTENSIONS = "CreativeExtensions"
    }

    protected val value = CreativeData()
    var lineNumber: Int? = null
    /**
     * Cleared only at the end of an InLine Creative that has no linear, nonLinearAds or
     * companionAds part. While it is false, encapsulatedValue returns null.
     */
    protected var valid: Boolean = true
    /**
     * Set at the end of an InLine Creative. It is true only if linear or nonLinearAds is present,
     * so a companion-only creative stays valid but is not essential.
     */
    internal var isEssentialValid: Boolean = true
    /**
     * Counts the CreativeExtensions elements currently open on InLine routes. CreativeExtension
     * children are parsed only when this is 1.
     */
    protected var extensionDepth: Int = 0

    override val encapsulatedValue: CreativeData?
        get() = if (valid) value else null

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: XmlEventType,
                                   route: String) {
        val parser = vastParser.parser
        when (eventType) {
            XmlEventType.START_TAG_EVENT -> {
                // Keeps the start tag's column, which becomes the start position for
                // obtainXmlString at the closing tag.
                lineNumber = parser.columnNumber
                value.id = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_ID)
                value.adId = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_AD_ID)
                value.apiFramework = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_API_FRAMEWORK)
                val seq = parser.getAttributeValue(null, ATTRIBUTE_CREATIVE_SEQUENCE)
                // If the attribute is present, sequence is always non-null afterwards. A value
                // such as sequence="2" gives 2, while an unparsable value keeps any earlier number
                // or falls back to 0.
                if (seq != null) {
                    try {
                        value.sequence = seq.toInt()
                    } catch (e: Exception) {
                        // ignored
                    }
                    if (value.sequence == null) {
                        value.sequence = 0
                    }
                }

            }
            XmlEventType.NEXT_TAG_EVENT -> {
                // Each child parser receives the incoming route with Creative appended.
                val newRoute = VastXmlParser.addTagToRoute(route,
                    TAG_CREATIVE)
                val isInline = route.contains("InLine")
                when (parser.name) {
                    "Linear" -> {
                        val parserH = vastParser.parseElement(
                            LinearParser::class.java, newRoute)
                        // Child parsers can return a null encapsulatedValue, for example
                        // NonLinearAdsParser when InLine content has no NonLinear. In that case
                        // the field is left null.
                        value.linear = parserH?.encapsulatedValue
                    }
                    NonLinearAdsParser.TAG_NON_LINEAR_ADS -> {
                        val parserH = vastParser.parseElement(
                            NonLinearAdsParser::class.java, newRoute)
                        value.nonLinearAds = parserH?.encapsulatedValue
                    }
                    "CompanionAds" -> {
                        val parserH = vastParser.parseElement(
                            CompanionAdsParser::class.java, newRoute)
                        value.companionAds = parserH?.encapsulatedValue
                    }
                    "UniversalAdId" -> {
                        // UniversalAdId is ignored on routes that do not contain InLine.
                        if (isInline) {
                            val parserH = vastParser.parseElement(
                                UniversalAdIdParser::class.java, newRoute)
                            value.universalAdId = parserH.value
                        }
                    }
                    TAG_CREATIVE_EXTENSIONS -> {
                        if (isInline) {
                            // The list is created at the first CreativeExtensions even if no
                            // CreativeExtension follows, so an empty list marks that the element
                            // was present.
                            extensionDepth++
                            if (value.extensions == null) {
                                value.extensions = mutableListOf()
                            }
                        }
                    }
                    "CreativeExtension" -> {
                        // The route passed on is the incoming route plus Creative plus
                        // CreativeExtensions. A null result or a missing list adds nothing.
                        if (isInline && extensionDepth == 1) {
                            val parentRoute = VastXmlParser.addTagToRoute(newRoute,
                                TAG_CREATIVE_EXTENSIONS)
                            val parserH = vastParser.parseElement(
                                CreativeExtensionsParser::class.java, parentRoute)
                            val oneExt = parserH.value
                            if (oneExt != null && value.extensions != null) {
                                value.extensions!!.add(oneExt)
                            }
                        }
                    }
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                val isInline = route.contains("InLine")
                when (parser.name) {
                    TAG_CREATIVE -> {
                        if (isInline) {
                            val linear = value.linear
                            val nonLinear = value.nonLinearAds
                            // Example: an InLine Creative with only CompanionAds stays valid, but
                            // isEssentialValid becomes false. With no child parts at all, valid
                            // becomes false and encapsulatedValue returns null.
                            if (linear == null && nonLinear == null && value.companionAds == null) {
                                // valid creative should have at least one of linear, nonLinear, companion
                                valid = false
                            }
                            isEssentialValid = linear != null || nonLinear != null
                        }
                        value.xmlString = obtainXmlString(vastParser.xmlString,
                            lineNumber, parser.columnNumber)
                    }
                    // Mirrors the increment made for InLine routes, so the depth returns to its
                    // earlier level when the element closes.
                    TAG_CREATIVE_EXTENSIONS -> {
                        if (isInline) {
                            extensionDepth--
                        }
                    }
                }
            }
            else -> {}
        }
    }
}
