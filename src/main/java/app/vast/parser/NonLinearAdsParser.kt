/*
 * Parses one NonLinearAds element into a NonLinearAdsData. NonLinear children go to
 * NonLinearAdParser, and Tracking children inside TrackingEvents go to TrackingParser. Each
 * non-null result is appended to a list that is created lazily. trackingDepth tracks how many
 * TrackingEvents are open so that only Tracking at depth 1 is parsed. At the closing tag, InLine
 * content without any NonLinear is marked invalid, and xmlString is stored.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.NonLinearAdsData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class NonLinearAdsParser : VastEventHandler {

    companion object {
        const val TAG_NON_LINEAR_ADS = "NonLinearAds"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"
    }

    private val value = NonLinearAdsData()
    var lineNumber: Int? = null
    /**
     * Incremented at each TrackingEvents start and decremented at its end, on any route.
     */
    private var trackingDepth: Int = 0
    /**
     * Becomes false only for an InLine NonLinearAds with no NonLinear. encapsulatedValue then
     * returns null, and CreativeParser leaves nonLinearAds null.
     */
    private var valid: Boolean = true

    override val encapsulatedValue: NonLinearAdsData?
        get() = if (valid) value else null

    override fun onVastParserEvent(vastParser: VastXmlParser, eventType: XmlEventType,
                                   route: String) {
        val parser = vastParser.parser
        when (eventType) {
            XmlEventType.START_TAG_EVENT -> {
                // Start tag column, used as the first position for obtainXmlString at the closing
                // tag.
                lineNumber = parser.columnNumber
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                val newRoute = VastXmlParser.addTagToRoute(route,
                    TAG_NON_LINEAR_ADS)
                when (parser.name) {
                    "NonLinear" -> {
                        val parserHelper = vastParser.parseElement(
                            NonLinearAdParser::class.java, newRoute)
                        // A null result from NonLinearAdParser is skipped, so nonLinears can stay
                        // null even after NonLinear tags are seen.
                        val nonLinear = parserHelper.encapsulatedValue
                        if (nonLinear != null) {
                            if (value.nonLinears == null) {
                                value.nonLinears = mutableListOf()
                            }
                            value.nonLinears?.add(nonLinear)
                        }
                    }
                    TAG_TRACKING_EVENTS -> {
                        // trackingEvents is created here, so a TrackingEvents element with no
                        // Tracking children yields an empty list rather than null.
                        trackingDepth++
                        if (value.trackingEvents == null) {
                            value.trackingEvents = mutableListOf()
                        }
                    }
                    "Tracking" -> {
                        // The route given to TrackingParser is the incoming route plus
                        // NonLinearAds plus TrackingEvents. A null tracking result is not added.
                        if (trackingDepth == 1) {
                            val parentRoute = VastXmlParser.addTagToRoute(newRoute,
                                TAG_TRACKING_EVENTS)
                            val parserHelper = vastParser.parseElement(
                                TrackingParser::class.java, parentRoute)
                            val track = parserHelper.tracking
                            if (track != null && value.trackingEvents != null) {
                                value.trackingEvents!!.add(track)
                            }
                        }
                    }
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_TRACKING_EVENTS -> trackingDepth--
                    TAG_NON_LINEAR_ADS -> {
                        // A NonLinearAds with no NonLinear is still valid on routes that do not
                        // contain InLine. An empty but non-null list counts as missing.
                        if (route.contains("InLine")) {
                            if (value.nonLinears == null || value.nonLinears!!.isEmpty()) {
                                // valid NonLinear should have at least one NonLinear
                                valid = false
                            }
                        }
                        value.xmlString = obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }
}
