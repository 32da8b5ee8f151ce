/*
 * Fills a VastIcon from one Icon element as the VAST parser delivers events. Start-tag attributes
 * become typed fields: sizes as integers, duration parsed into a double and pixel ratio as a
 * BigDecimal, while positions and offset stay raw strings. Child elements are matched by name and
 * handled either as string reads or by the StaticResource and IconClicks parsers, which receive
 * the route extended with Icon. The closing Icon tag slices the element's raw XML from the source
 * between the start and end columns.
 */
package app.vast.parser

import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.obleno.core.parser.XmlEventType
import com.obleno.core.parser.UnexpectedChildTagException
import com.obleno.core.parser.UnexpectedTagValueException
import org.xmlpull.v1.XmlPullParserException
import vast.VastIcon
import vast.xml.VastEventHandler
import vast.xml.VastParser
import java.io.IOException

internal class IconParser : VastEventHandler {
    /**
     * Start-tag column. Together with the end-tag column it bounds the slice taken by
     * obtainXmlString.
     */
    private var columnNumber: Int? = null

    override val encapsulatedValue: VastIcon = VastIcon()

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

                encapsulatedValue.program = parser.getAttributeValue(null, ATTRIBUTE_PROGRAM)
                // toIntOrNull turns a missing or non-integer width or height into null rather than
                // throwing.
                encapsulatedValue.width = parser.getAttributeValue(null, ATTRIBUTE_WIDTH)?.toIntOrNull()
                encapsulatedValue.height = parser.getAttributeValue(null, ATTRIBUTE_HEIGHT)?.toIntOrNull()
                // Positions and offset are stored unparsed, exactly as the attribute text appears.
                encapsulatedValue.xPosition = parser.getAttributeValue(null, ATTRIBUTE_XPOSITION)
                encapsulatedValue.yPosition = parser.getAttributeValue(null, ATTRIBUTE_YPOSITION)
                // parseToDurationInDouble runs only when the attribute is present; otherwise
                // duration is null.
                encapsulatedValue.duration = parser.getAttributeValue(null, ATTRIBUTE_DURATION)
                    ?.parseToDurationInDouble()
                encapsulatedValue.offset = parser.getAttributeValue(null, ATTRIBUTE_OFFSET)
                encapsulatedValue.apiFramework =
                    parser.getAttributeValue(null, ATTRIBUTE_API_FRAMEWORK)
                encapsulatedValue.pxratio =
                    parser.getAttributeValue(null, ATTRIBUTE_PX_RATIO)?.toBigDecimalOrNull()
            }

            XmlEventType.NEXT_TAG_EVENT -> {
                val iconRoute = VastParser.addTagToRoute(route, TAG_ICON)
                when (parser.name) {
                    TAG_ICON_VIEW_TRACKING -> {
                        // Unlike the StaticResource branch, this list is created before reading.
                        // An IconViewTracking whose text read returns null therefore still leaves
                        // an empty, non-null list.
                        if (this.encapsulatedValue.iconViewTrackingList == null) {
                            this.encapsulatedValue.iconViewTrackingList = ArrayList()
                        }

                        vastParser.parseStringElement()?.let {
                            this.encapsulatedValue.iconViewTrackingList?.add(it)
                        }
                    }

                    "StaticResource" -> {
                        // StaticResource children create the list only after a non-null parse, so
                        // if every result is null, staticResources stays null.
                        vastParser.parseElement(StaticResourceParser::class.java, iconRoute)
                            .encapsulatedValue?.let {
                                if (this.encapsulatedValue.staticResources == null) {
                                    this.encapsulatedValue.staticResources = ArrayList()
                                }

                                this.encapsulatedValue.staticResources?.add(it)
                            }
                    }

                    TAG_IFRAME_RESOURCE -> {
                        // Created up front like the view-tracking list, so a null text result
                        // still leaves an empty list behind.
                        if (this.encapsulatedValue.iFrameResources == null) {
                            this.encapsulatedValue.iFrameResources = ArrayList()
                        }

                        vastParser.parseStringElement()?.let {
                            this.encapsulatedValue.iFrameResources?.add(it)
                        }
                    }

                    TAG_HTML_RESOURCE -> {
                        // Same pattern for HTML resources: the list exists once any HTMLResource
                        // child is seen, whatever its text.
                        if (this.encapsulatedValue.htmlResources == null) {
                            this.encapsulatedValue.htmlResources = ArrayList()
                        }

                        vastParser.parseStringElement()?.let {
                            this.encapsulatedValue.htmlResources?.add(it)
                        }
                    }

                    "IconClicks" -> {
                        // A later IconClicks replaces any earlier one, and a null result
                        // overwrites a previous value.
                        this.encapsulatedValue.iconClicks =
                            vastParser.parseElement(IconClicksParser::class.java, iconRoute)
                                .encapsulatedValue
                    }
                }
            }

            XmlEventType.END_TAG_EVENT -> {
                // Only the Icon end tag captures raw XML; end tags of the children handled here do
                // not.
                if (parser.name == TAG_ICON) {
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
        const val TAG_ICON = "Icon"

        const val ATTRIBUTE_PROGRAM = "program"

        const val ATTRIBUTE_WIDTH = "width"

        const val ATTRIBUTE_HEIGHT = "height"

        const val ATTRIBUTE_XPOSITION = "xPosition"

        const val ATTRIBUTE_YPOSITION = "yPosition"

        const val ATTRIBUTE_DURATION = "duration"

        const val ATTRIBUTE_OFFSET = "offset"

        const val ATTRIBUTE_API_FRAMEWORK = "apiFramework"

        const val ATTRIBUTE_PX_RATIO = "pxratio"

        const val TAG_ICON_VIEW_TRACKING = "IconViewTracking"

        const val TAG_IFRAME_RESOURCE = "IFrameResource"

        const val TAG_HTML_RESOURCE = "HTMLResource"
    }
}
