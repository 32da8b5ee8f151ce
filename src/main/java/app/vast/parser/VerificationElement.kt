/*
 * Collects one Verification element into a Verification. During child-tag events,
 * JavaScriptResource and ExecutableResource children, and tracking children inside TrackingEvents,
 * gather in private lists. These lists are attached to the Verification only at its own end tag,
 * so its lists stay unset until then. The TrackingEvents tag itself only moves a depth counter;
 * only tracking children at depth 1 are parsed, each by TrackingParser2 with the route extended by
 * TrackingEvents.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.ExecutableResource
import vast.JavaScriptResource
import vast.TrackingEvent
import vast.Verification
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * Builds a Verification from one <Verification> element: the vendor attribute, its
 * JavaScriptResource and ExecutableResource children, the Tracking children of its
 * TrackingEvents and its VerificationParameters.
 */
class VerificationElement : VastEventHandler {

    private var columnNumber: Int? = null
    /**
     * Counts open TrackingEvents tags: it goes up on each start and down on each end, so a nested
     * TrackingEvents pushes its children to depth 2 and they are skipped.
     */
    private var trackingEventsDepth = 0
    private val javaScriptResources = ArrayList<JavaScriptResource>()
    private val executableResources = ArrayList<ExecutableResource>()
    private val trackingEvents = ArrayList<TrackingEvent>()

    val verification = Verification()

    override val encapsulatedValue get() = verification

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // A missing vendor becomes an empty string, so vendor is not null after the start
                // tag.
                verification.vendor = parser.getAttributeValue(null, Verification.VENDOR_VENDOR) ?: ""
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                // The route for nested handlers is the incoming route plus Verification.
                val verificationRoute = VastXmlParser.addTagToRoute(route, TAG_VERIFICATION)
                when (parser.name) {
                    JavaScriptResourceParser.TAG_JAVASCRIPT_RESOURCE -> javaScriptResources.add(
                        vastParser.parseElement(JavaScriptResourceParser::class.java, verificationRoute).encapsulatedValue
                    )
                    ExecutableResourceParser.TAG_EXECUTABLE_RESOURCE -> executableResources.add(
                        vastParser.parseElement(ExecutableResourceParser::class.java, verificationRoute).encapsulatedValue
                    )
                    TAG_TRACKING_EVENTS -> trackingEventsDepth++
                    TrackingParser2.TAG_TRACKING_EVENT -> if (trackingEventsDepth == 1) {
                        trackingEvents.add(
                            vastParser.parseElement(
                                TrackingParser2::class.java,
                                VastXmlParser.addTagToRoute(verificationRoute, TAG_TRACKING_EVENTS)
                            ).encapsulatedValue
                        )
                    }
                    // A later VerificationParameters replaces an earlier one, even with null when
                    // no text is read.
                    TAG_VERIFICATION_PARAMETERS -> verification.verificationParameters = vastParser.parseStringElement()
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_TRACKING_EVENTS -> trackingEventsDepth--
                    TAG_VERIFICATION -> {
                        // Lists stay null when the element had none of their children.
                        verification.javaScriptResources = javaScriptResources.takeIf { it.isNotEmpty() }
                        // takeIf hands back the handler's own list, so the Verification shares
                        // these list objects rather than copies.
                        verification.executableResources = executableResources.takeIf { it.isNotEmpty() }
                        verification.trackingEvents = trackingEvents.takeIf { it.isNotEmpty() }
                        verification.xmlString = VastEventHandler.obtainXmlString(
                            vastParser.xmlString, columnNumber, parser.columnNumber
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_VERIFICATION = "Verification"
        const val TAG_TRACKING_EVENTS = "TrackingEvents"
        const val TAG_VERIFICATION_PARAMETERS = "VerificationParameters"
    }
}
