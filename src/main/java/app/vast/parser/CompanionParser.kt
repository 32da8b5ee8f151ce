/*
 * Builds a Companion model from one Companion element. Attributes are read at the start tag, and
 * each child element is handed to a nested parser or a string read as the VAST parser reaches it.
 * Resource, tracking and click lists are created on first use, so an absent group stays null
 * rather than empty. Tracking children count only while directly inside one TrackingEvents, which
 * a depth counter tracks. At the closing Companion tag, a companion on an InLine route with no
 * usable resource is marked invalid, and the getter then returns null instead of the model.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import com.obleno.core.parser.UnexpectedChildTagException
import com.obleno.core.parser.UnexpectedTagValueException
import org.xmlpull.v1.XmlPullParserException
import vast.xml.VastEventHandler
import vast.xml.VastParser
import java.io.IOException

/**
 * Parser of the Companion VAST tag.
 */
internal class CompanionParser : VastEventHandler {
    /**
     * Start-tag column, paired with the end-tag column to bound this element's raw XML in
     * obtainXmlString.
     */
    private var columnNumber: Int? = null

    /**
     * Filled in place across all events and exposed only through encapsulatedValue, which hides it
     * once the companion is marked invalid.
     */
    private val encapsulated: vast.Companion = vast.Companion()
    override val encapsulatedValue: vast.Companion?
        get() = if (this.valid) this.encapsulated else null

    /**
     * Starts true and is cleared only at the closing Companion tag. Once it is false,
     * encapsulatedValue yields null for the rest of this handler's life.
     */
    private var valid: Boolean = true
    /**
     * Counts the TrackingEvents elements currently open. A Tracking child is parsed only when this
     * is exactly 1, so one inside a second nested TrackingEvents (depth 2) is skipped.
     */
    private var trackingDepth: Int = 0

    @Throws(
        UnexpectedChildTagException::class,
        UnexpectedTagValueException::class,
        IOException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        XmlPullParserException::class
    )
    override fun onVastParserEvent(vastParser: VastParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.parser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                this.columnNumber = parser.columnNumber
                this.encapsulated.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
                // Numeric size attributes that are missing or not plain integers, such as "300px",
                // become null through toIntOrNull rather than failing the parse.
                this.encapsulated.width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                this.encapsulated.height =
                    parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                this.encapsulated.expandedHeight =
                    parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)?.toIntOrNull()
                this.encapsulated.expandedWidth =
                    parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()
                this.encapsulated.assetHeight =
                    parser.getAttributeValue(null, ATTRIBUTE_ASSET_HEIGHT)?.toIntOrNull()
                this.encapsulated.assetWidth =
                    parser.getAttributeValue(null, ATTRIBUTE_ASSET_WIDTH)?.toIntOrNull()
                this.encapsulated.apiFramework =
                    parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                this.encapsulated.adSlotId = parser.getAttributeValue(null, ATTRIBUTE_AD_SLOT_ID)
                // Parsed as a BigDecimal so that a fractional ratio like 1.5 keeps its exact
                // value. Text that cannot be parsed yields null.
                this.encapsulated.pxRatio =
                    parser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
                // Unlike the other attributes, a missing renderingMode falls back to "default"
                // instead of null.
                this.encapsulated.renderingMode = parser.getAttributeValue(null, ATTRIBUTE_RENDERING_MODE) ?: RENDERING_MODE_DEFAULT
            }

            XmlEventType.NEXT_TAG_EVENT -> {
                // Every child parser below receives the route with NonLinear appended, not
                // Companion.
                val nonLinearRoute = VastParser.addTagToRoute(route, "NonLinear")
                when (parser.name) {
                    TAG_AD_PARAMETERS -> {
                        // Single-valued field: a later AdParameters element replaces an earlier
                        // one, and a null result overwrites it.
                        this.encapsulated.adParameters = vastParser.parseElement(
                            AdParametersParser::class.java,
                            nonLinearRoute
                        )
                            .encapsulatedValue
                    }

                    // A StaticResource whose parser yields null is dropped. The list is created
                    // only once a non-null resource arrives.
                    TAG_STATIC_RESOURCE -> vastParser.parseElement(StaticResourceParser::class.java, nonLinearRoute)
                        .encapsulatedValue?.let { parsedValue ->
                            if (this.encapsulated.staticResources == null) {
                                this.encapsulated.staticResources = arrayListOf()
                            }

                            this.encapsulated.staticResources?.add(parsedValue)
                        }

                    // A null result from parseStringElement adds nothing and leaves the list
                    // uncreated.
                    TAG_I_FRAME_RESOURCE -> vastParser.parseStringElement()?.let { parsedValue ->
                        if (this.encapsulated.iFrameResources == null) {
                            this.encapsulated.iFrameResources = arrayListOf()
                        }

                        this.encapsulated.iFrameResources?.add(parsedValue)
                    }

                    // Same lazy creation as the iFrame list: only a non-null string creates and
                    // extends htmlResources.
                    TAG_HTML_RESOURCE -> vastParser.parseStringElement()?.let { parsedValue ->
                        if (this.encapsulated.htmlResources == null) {
                            this.encapsulated.htmlResources = arrayListOf()
                        }

                        this.encapsulated.htmlResources?.add(parsedValue)
                    }

                    TAG_TRACKING_EVENTS -> {
                        // The list is created as soon as TrackingEvents opens, so a TrackingEvents
                        // with no usable Tracking children leaves an empty, non-null list. The
                        // matching decrement happens at the TrackingEvents end tag.
                        trackingDepth++
                        if (this.encapsulated.trackingEvents == null) {
                            this.encapsulated.trackingEvents = arrayListOf()
                        }
                    }

                    TAG_TRACKING -> {
                        // Tracking elements outside any TrackingEvents (depth 0) or inside a
                        // nested one (depth 2 or more) are ignored.
                        if (trackingDepth == 1) {
                            // TrackingParser gets the NonLinear route extended with
                            // TrackingEvents. The list is non-null here because reaching depth 1
                            // went through the branch that creates it, and null results are
                            // skipped.
                            vastParser.parseElement(
                                TrackingParser::class.java,
                                VastParser.addTagToRoute(nonLinearRoute, TAG_TRACKING_EVENTS)
                            ).encapsulatedValue?.let { tracking ->
                                this.encapsulated.trackingEvents?.add(tracking)
                            }
                        }
                    }

                    // A later CompanionClickThrough replaces an earlier one, including with null.
                    TAG_COMPANION_CLICK_THROUGH -> {
                        this.encapsulated.companionClickThrough = vastParser.parseStringElement()
                    }

                    // Reuses ClickTrackingParser, whose end-tag check accepts
                    // CompanionClickTracking. Null results are skipped, and the list is created
                    // only on the first non-null entry.
                    TAG_COMPANION_CLICK_TRACKING -> vastParser.parseElement(
                        ClickTrackingParser::class.java,
                        nonLinearRoute
                    ).encapsulatedValue?.let { clickTracking ->
                        if (this.encapsulated.companionClickTrackings == null) {
                            this.encapsulated.companionClickTrackings = arrayListOf()
                        }
                        this.encapsulated.companionClickTrackings?.add(clickTracking)
                    }

                    TAG_ALT_TEXT -> {
                        this.encapsulated.altText = vastParser.parseStringElement()
                    }
                }
            }

            XmlEventType.END_TAG_EVENT -> {
                when {
                    // Closing TrackingEvents lowers the depth, so Tracking siblings after it are
                    // skipped again.
                    parser.name == TAG_TRACKING_EVENTS -> {
                        trackingDepth--
                    }
                    parser.name == TAG_COMPANION -> {
                        // The resource check applies only when the route contains InLine.
                        // Companions reached through other routes stay valid whatever resources
                        // they have.
                        if (route.contains("InLine")) {
                            // Keeps only static resources that have both a creativeType and a uri.
                            // The filtered copy serves this check alone, and the stored
                            // staticResources list keeps its incomplete entries.
                            val tmp = this.encapsulated.staticResources?.filterTo(
                                arrayListOf()
                            ) {
                                it.creativeType != null && it.uri != null
                            }

                            val resourceList = this.encapsulated.iFrameResources
                            val htmlResources = this.encapsulated.htmlResources

                            // The companion becomes invalid only when all three kinds are null or
                            // empty. For example, a single StaticResource without a uri, with no
                            // iFrame or HTML resources, makes it invalid, while any one usable
                            // resource keeps it valid.
                            if (tmp.isNullOrEmpty() && resourceList.isNullOrEmpty() && htmlResources.isNullOrEmpty()) {
                                this.valid = false
                            }
                        }

                        // The raw XML is captured even when the companion was just marked invalid,
                        // although the getter will then hide the whole model.
                        encapsulated.xmlString = VastEventHandler.obtainXmlString(
                            vastParser.xmlString,
                            this.columnNumber,
                            parser.columnNumber
                        )
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        /**
         * The TrackingEvents VAST element name.
         */
        const val TAG_TRACKING_EVENTS = "TrackingEvents"

        /**
         * The AltText VAST element name.
         */
        const val TAG_ALT_TEXT = "AltText"

        /**
         * The Companion VAST element name.
         */
        const val TAG_COMPANION = "Companion"

        /**
         * The AdParameters VAST element name.
         */
        private const val TAG_AD_PARAMETERS = "AdParameters"

        /**
         * The StaticResource VAST element name.
         */
        private const val TAG_STATIC_RESOURCE = "StaticResource"

        /**
         * The IFrameResource VAST element name.
         */
        const val TAG_I_FRAME_RESOURCE = "IFrameResource"

        /**
         * The HTMLResource VAST element name.
         */
        const val TAG_HTML_RESOURCE = "HTMLResource"

        /**
         * The Tracking VAST element name.
         */
        private const val TAG_TRACKING = "Tracking"

        /**
         * The CompanionClickThrough VAST element name.
         */
        const val TAG_COMPANION_CLICK_THROUGH = "CompanionClickThrough"

        /**
         * The CompanionClickTracking VAST element name.
         */
        const val TAG_COMPANION_CLICK_TRACKING = "CompanionClickTracking"

        /**
         * The id VAST attribute name.
         */
        const val ATTRIBUTE_ID = "id"

        /**
         * The width VAST attribute name.
         */
        const val ATTRIBUTE_WIDTH = "width"

        /**
         * The height VAST attribute name.
         */
        const val ATTRIBUTE_HEIGHT = "height"

        /**
         * The expandedHeight VAST attribute name.
         */
        const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"

        /**
         * The expandedWidth VAST attribute name.
         */
        const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"

        /**
         * The assetHeight VAST attribute name.
         */
        const val ATTRIBUTE_ASSET_HEIGHT = "assetHeight"

        /**
         * The assetWidth VAST attribute name.
         */
        const val ATTRIBUTE_ASSET_WIDTH = "assetWidth"

        /**
         * The apiFramework VAST attribute name.
         */
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"

        /**
         * The adSlotId VAST attribute name.
         */
        const val ATTRIBUTE_AD_SLOT_ID = "adSlotId"

        /**
         * The pixel ratio VAST attribute name.
         */
        const val ATTRIBUTE_PX_RATIO = "pxratio"

        /**
         * The rendering mode VAST attribute name.
         */
        const val ATTRIBUTE_RENDERING_MODE = "renderingMode"

        /**
         * The rendering mode used when the attribute is absent.
         */
        private const val RENDERING_MODE_DEFAULT = "default"
    }
}
