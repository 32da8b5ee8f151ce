/*
 * Builds a NonLinearData from one element. Size, scaling, API and duration attributes are read at
 * the start tag. Each child element is passed to a nested parser or to parseStringElement, and the
 * results go into lazily created lists. At the end tag, when the received route contains "InLine",
 * the object is checked for at least one usable resource and for both dimensions. If a check
 * fails, valid becomes false and encapsulatedValue returns null. xmlString is stored in every
 * case.
 */
package app.vast.parser

import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.parser.XmlEventType
import vast.NonLinearData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class NonLinearAdParser : VastEventHandler {
    /**
     * Saves the column number at the start tag. The end tag uses it together with its own column
     * to obtain xmlString.
     */
    private var lineNumber: Int? = null
    private val nonLinear = NonLinearData()
    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                lineNumber = parser.columnNumber
                with(nonLinear) {
                    id = parser.getAttributeValue(null, ATTRIBUTE_ID)
                    // Every attribute here is assigned directly. A missing attribute gives null,
                    // and a non-numeric number gives null through toIntOrNull. For example,
                    // width="300" gives 300 and width="auto" gives null.
                    width =
                        parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                    height =
                        parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                    expandedHeight = parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_HEIGHT)
                        ?.toIntOrNull()
                    expandedWidth =
                        parser.getAttributeValue(null, ATTRIBUTE_EXPANDED_WIDTH)?.toIntOrNull()
                    scalable =
                        parser.getAttributeValue(null, ATTRIBUTE_SCALABLE)?.toBooleanPermissive()
                    maintainAspectRatio =
                        parser.getAttributeValue(null, ATTRIBUTE_MAINTAIN_ASPECT_RATIO)?.toBooleanPermissive()
                    apiFramework =
                        parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                    // The duration string goes to parseToDurationInDouble only when present;
                    // otherwise the field is null.
                    minSuggestedDuration =
                        parser.getAttributeValue(null, ATTRIBUTE_MIN_SUGGESTED_DURATION)
                            ?.parseToDurationInDouble()
                }
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                // Children parse under this route with the element's tag added, while the end-tag
                // check keeps the route parameter.
                val route = VastXmlParser.addTagToRoute(route, TAG_NON_LINEAR)
                when (parser.name) {
                    // A null result from the child parser overwrites any earlier adParameters.
                    AdParametersParser.TAG_AD_PARAMETERS -> nonLinear.adParameters =
                        vastParser.parseElement(AdParametersParser::class.java, route).encapsulatedValue
                    TAG_NON_LINEAR_CLICK_TRACKING -> {
                        vastParser.parseElement(ClickTrackingParser::class.java, route).encapsulatedValue
                            ?.let {
                                // Each list is created on the first non-null child and then
                                // appended to. Null results are skipped, so a list is either null
                                // or non-empty.
                                if (nonLinear.clickTrackings == null) {
                                    nonLinear.clickTrackings = arrayListOf()
                                }
                                with(nonLinear) { clickTrackings }?.add(it)
                            }
                    }
                    TAG_HTML_RESOURCE -> {
                        (vastParser.parseStringElement())?.let {
                            if (nonLinear.htmlResources == null) {
                                nonLinear.htmlResources = arrayListOf()
                            }
                            with(nonLinear) { htmlResources }?.add(it)
                        }
                    }
                    // clickThrough is assigned directly, so a later click-through element or a
                    // null result replaces the earlier value.
                    TAG_NON_LINEAR_CLICK_THROUGH -> nonLinear.clickThrough =
                        vastParser.parseStringElement()
                    "StaticResource" -> {
                        vastParser.parseElement(StaticResourceParser::class.java, route).encapsulatedValue?.let {
                            if (nonLinear.staticResources == null) {
                                nonLinear.staticResources = arrayListOf()
                            }
                            with(nonLinear) { staticResources }?.add(it)
                        }
                    }

                    TAG_I_FRAME_RESOURCE -> {
                        (vastParser.parseStringElement())?.let {
                            if (nonLinear.iFrameResources == null) {
                                nonLinear.iFrameResources = arrayListOf()
                            }
                            with(nonLinear) { iFrameResources }?.add(it)
                        }
                    }
                }

            }
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_NON_LINEAR -> {
                        // Only InLine ads need a usable resource and a size
                        if (route.contains("InLine")) {
                            // A static resource counts only when both creativeType and uri are
                            // non-null. For example, one entry with a uri but no creativeType
                            // filters to an empty list.
                            val staticResources = nonLinear.staticResources?.filter {
                                it.creativeType != null && it.uri != null
                            }
                            val iFrameResources = nonLinear.iFrameResources
                            val htmlResources = nonLinear.htmlResources
                            // The resource check fails only when all three kinds are null or empty
                            // after the filter. Any one iframe or html string is enough to pass.
                            if ((staticResources.isNullOrEmpty()) && (iFrameResources.isNullOrEmpty()) && (htmlResources.isNullOrEmpty())) {
                                valid = false
                            }
                            // Both width and height must be present and numeric. For example,
                            // width="300" with height="x" leaves height null and marks the ad
                            // invalid.
                            if ((nonLinear.width == null) || (nonLinear.height == null)) {
                                valid = false
                            }
                        }
                        nonLinear.xmlString =
                            VastEventHandler.obtainXmlString(vastParser.xmlString, lineNumber, parser.columnNumber)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Returns null once any check at the end tag has cleared valid.
     */
    override val encapsulatedValue get() = if (valid) nonLinear else null

    private var valid: Boolean = true

    companion object {
        const val TAG_NON_LINEAR = "NonLinear"
        const val TAG_NON_LINEAR_CLICK_THROUGH = "NonLinearClickThrough"
        const val TAG_NON_LINEAR_CLICK_TRACKING = "NonLinearClickTracking"
        const val TAG_I_FRAME_RESOURCE = "IFrameResource"
        const val TAG_HTML_RESOURCE = "HTMLResource"
        const val ATTRIBUTE_EXPANDED_WIDTH = "expandedWidth"
        const val ATTRIBUTE_EXPANDED_HEIGHT = "expandedHeight"
        const val ATTRIBUTE_MAINTAIN_ASPECT_RATIO = "maintainAspectRatio"
        const val ATTRIBUTE_MIN_SUGGESTED_DURATION = "minSuggestedDuration"
        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"
        const val ATTRIBUTE_ID = "id"
        const val ATTRIBUTE_WIDTH = "width"
        const val ATTRIBUTE_HEIGHT = "height"
        const val ATTRIBUTE_SCALABLE = "scalable"
    }
}
