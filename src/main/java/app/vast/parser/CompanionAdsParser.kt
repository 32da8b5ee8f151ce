/*
 * Collects the Companion children of one element into a CompanionAds object. Each child is handed
 * to a nested CompanionParser through vastParser.parseElement. The end tag checks whether a
 * companion is needed, based on the incoming route, and the valid flag then decides whether
 * encapsulatedValue returns the object or null.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.CompanionAds
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class CompanionAdsParser : VastEventHandler {

    private var lineNumber: Int? = null
    private val companionAds = CompanionAds()

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                // required is copied as a raw string and becomes null when the attribute is
                // absent.
                companionAds.required = parser.getAttributeValue(null, ATTRIBUTE_REQUIRED)
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                // This local route shadows the parameter, so only child parsers see the added tag.
                // The end-tag check below still uses the route this handler received.
                val route = VastXmlParser.addTagToRoute(route, TAG_COMPANION_ADS)
                when (parser.name) {
                    "Companion" -> vastParser.parseElement(CompanionParser::class.java, route)
                        .encapsulatedValue?.let {
                            // The list is created only when the first non-null companion arrives.
                            // If no child yields a value, companionList stays null. Children whose
                            // parser returns null are dropped.
                            if (companionAds.companionList == null) {
                                companionAds.companionList = arrayListOf()
                            }
                            companionAds.companionList?.add(it)
                        }
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_COMPANION_ADS -> {
                        // Only InLine ads need at least one companion
                        if (route.contains("InLine")) {
                            val companionList = companionAds.companionList
                            // A list that was never created and an empty list both fail the check.
                            if (companionList.isNullOrEmpty()) {
                                valid = false
                            }
                        }
                        companionAds.xmlString =
                            VastEventHandler.obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Once valid is false, callers get null instead of the partly filled CompanionAds.
     */
    override val encapsulatedValue get() = if (valid) companionAds else null

    private var valid : Boolean = true

    companion object {
        const val TAG_COMPANION_ADS = "CompanionAds"
        const val ATTRIBUTE_REQUIRED = "required"
    }
}
