/*
 * Fills one LinearData from a Linear element. The start tag gives its column and skipoffset. Each
 * child-tag event dispatches on the child's name: Duration is read as text, and each other known
 * child goes to its own handler through parseElement, with the route extended by Linear. The
 * TrackingEvents and Icons tags only create their lists, which later Tracking and Icon children
 * are added to, and the Linear end tag sets the raw XML.
 */
package app.vast.parser

import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.obleno.core.parser.XmlEventType
import vast.LinearData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Builds a LinearData from a <Linear> element: the skipoffset attribute, the Duration, and the
 * AdParameters, MediaFiles, VideoClicks, TrackingEvents and Icons children, each through its own
 * parser.
 */
class LinearParser : VastEventHandler {

    var columnNumber: Int? = null

    val linear = LinearData()

    override val encapsulatedValue get() = linear

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Null when the attribute is absent, since the pull parser returns null for a
                // missing attribute.
                linear.skipOffset = parser.getAttributeValue(null, ATTRIBUTE_SKIP_OFFSET)
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                val linearRoute = VastXmlParser.addTagToRoute(route, TAG_LINEAR)
                when (parser.name) {
                    // Missing text leaves duration null; present text goes through
                    // parseToDurationInDouble.
                    TAG_DURATION -> linear.duration = vastParser.parseStringElement()?.parseToDurationInDouble()
                    AdParametersParser.TAG_AD_PARAMETERS -> linear.adParameters =
                        vastParser.parseElement(AdParametersParser::class.java, linearRoute).encapsulatedValue
                    MediaFilesParser.TAG_MEDIA_FILES -> linear.mediaFiles =
                        vastParser.parseElement(MediaFilesParser::class.java, linearRoute).encapsulatedValue
                    VideoClicksParser.TAG_VIDEO_CLICKS -> linear.videoClicks =
                        vastParser.parseElement(VideoClicksParser::class.java, linearRoute).encapsulatedValue
                    // The list is created only once, so a second TrackingEvents tag keeps the
                    // entries already added.
                    TAG_TRACKING_EVENTS -> if (linear.trackingEvents == null) {
                        linear.trackingEvents = ArrayList()
                    }
                    // If no TrackingEvents tag has created the list, the safe call skips both the
                    // add and the parseElement call in its argument.
                    TrackingParser.TAG_TRACKING -> linear.trackingEvents?.add(
                        vastParser.parseElement(TrackingParser::class.java, linearRoute).encapsulatedValue)
                    TAG_ICONS -> if (linear.icons == null) {
                        linear.icons = ArrayList()
                    }
                    IconParser.TAG_ICON -> linear.icons?.add(
                        vastParser.parseElement(IconParser::class.java, linearRoute).encapsulatedValue)
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_LINEAR) {
                    linear.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber)
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_LINEAR = "Linear"
        const val TAG_DURATION = "Duration"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"
        const val TAG_ICONS = "Icons"
        const val ATTRIBUTE_SKIP_OFFSET = "skipoffset"
    }
}
