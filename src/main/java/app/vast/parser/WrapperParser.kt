/*
 * Builds one VastAdData from a VAST Wrapper element while VastXmlParser streams start, next-tag
 * and end events into this handler. The start event reads three Wrapper attributes and records the
 * start column. Each next-tag event either hands a child element to a dedicated sub-parser or
 * stores its text, routed under the Wrapper path. The end event for Wrapper cuts out the element's
 * XML, and it rejects the result when no ad tag URI was read. Depth counters for Creatives and
 * AdVerifications make sure only entries directly inside the first-level container are parsed.
 */
package app.vast.parser

import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.parser.XmlEventType
import vast.VastAdData
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

class WrapperParser : VastEventHandler {
    private val adData: VastAdData = VastAdData()

    /**
     * Yields null once accepting is false, so a rejected wrapper reports no data even though
     * adData stays filled.
     */
    override val encapsulatedValue: VastAdData?
        get() = if (accepting) adData else null

    /**
     * Column of the Wrapper start tag; it stays null until the start event and is paired with the
     * end-tag column to slice xmlString.
     */
    private var startColumn: Int? = null
    /**
     * Incremented when a Creatives tag is reached and decremented on its end tag; a Creative is
     * parsed only at depth 1, so one outside any Creatives (depth 0) or inside a nested Creatives
     * (depth 2) is skipped.
     */
    private var creativesDepth = 0
    private var adVerificationsDepth = 0
    /**
     * Set to false at the Wrapper end tag when adTagUri is null or empty; it is public, so callers
     * can also change it.
     */
    var accepting = true

    override fun onVastParserEvent(
        vastParser: VastXmlParser,
        vastParserEvent: XmlEventType,
        route: String
    ) {
        val parser = vastParser.parser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                startColumn = parser.columnNumber
                // The three attributes default differently when absent: followAdditionalWrappers
                // becomes true, allowMultipleAds becomes false, and fallbackOnNoAd stays null.
                adData.followAdditionalWrappers = parser.getAttributeValue(
                    null, ATTRIBUTE_FOLLOW_ADDITIONAL_WRAPPERS
                )?.let { it.toBooleanPermissive() } ?: true

                adData.allowMultipleAds = parser.getAttributeValue(
                    null, ATTRIBUTE_ALLOW_MULTIPLE_ADS
                )?.let { it.toBooleanPermissive() } ?: false

                adData.fallbackOnNoAd = parser.getAttributeValue(
                    null, ATTRIBUTE_FALLBACK_ON_NO_AD
                )?.let { it.toBooleanPermissive() }
            }

            XmlEventType.NEXT_TAG_EVENT -> {
                // Child parsers get the incoming route extended with Wrapper, and Creatives,
                // Extensions and AdVerifications children get one more level.
                val wrapperRoute = VastXmlParser.addTagToRoute(route, TAG_WRAPPER)
                when (parser.name) {
                    "AdSystem" -> adData.adSystem = vastParser.parseElement(
                        AdSystemParser::class.java, wrapperRoute
                    ).encapsulatedValue
                    // A missing text value is stored as an empty string, which later makes the end
                    // tag clear accepting; a second VASTAdTagURI overwrites the first.
                    TAG_VAST_AD_TAG_URI -> adData.adTagUri = vastParser.parseStringElement() ?: ""
                    TAG_CREATIVES -> {
                        creativesDepth++
                        if (adData.creatives == null) {
                            adData.creatives = ArrayList()
                        }
                    }
                    "Creative" -> {
                        if (creativesDepth == 1) {
                            vastParser.parseElement(
                                CreativeParser::class.java,
                                VastXmlParser.addTagToRoute(wrapperRoute, TAG_CREATIVES)
                            ).encapsulatedValue?.let {
                                // The list is non-null here because depth 1 is reached only after
                                // the Creatives branch created it.
                                adData.creatives?.add(it)
                            }
                        }
                    }
                    "BlockedAdCategories" -> {
                        vastParser.parseElement(BlockedCategoriesElement::class.java, wrapperRoute)
                            .encapsulatedValue?.let {
                                // This list, like impressions, is created only when a parsed value
                                // is non-null, so it stays null when no element yields one.
                                if (adData.blockedAdCategories == null) {
                                    adData.blockedAdCategories = ArrayList()
                                }
                                adData.blockedAdCategories?.add(it)
                            }
                    }
                    "Pricing" -> adData.pricing = vastParser.parseElement(
                        PricingParser::class.java, wrapperRoute
                    ).encapsulatedValue
                    "Impression" -> {
                        vastParser.parseElement(ImpressionParser::class.java, wrapperRoute)
                            .encapsulatedValue?.let {
                                if (adData.impressions == null) {
                                    adData.impressions = ArrayList()
                                }
                                adData.impressions?.add(it)
                            }
                    }
                    "ViewableImpression" -> adData.viewableImpression = vastParser.parseElement(
                        ViewableImpressionParser::class.java, wrapperRoute
                    ).encapsulatedValue
                    // No depth is tracked here; an Extension is kept only if an Extensions tag
                    // came first, because otherwise the list is null and the add is skipped.
                    TAG_EXTENSIONS -> {
                        if (adData.extensions == null) {
                            adData.extensions = ArrayList()
                        }
                    }

                    "Extension" -> {
                        // This sub-parser's result is read from adContext rather than
                        // encapsulatedValue.
                        vastParser.parseElement(
                            AdContextParser::class.java,
                            VastXmlParser.addTagToRoute(wrapperRoute, TAG_EXTENSIONS)
                        ).adContext?.let {
                            adData.extensions?.add(it)
                        }
                    }
                    TAG_ERROR -> {
                        if (adData.errors == null) {
                            adData.errors = ArrayList()
                        }

                        // Each Error element adds exactly one entry, with an empty string when it
                        // has no text.
                        adData.errors?.add(vastParser.parseStringElement() ?: "")
                    }
                    TAG_AD_VERIFICATIONS -> {
                        adVerificationsDepth++
                        if (adData.adVerifications == null) {
                            adData.adVerifications = ArrayList()
                        }
                    }
                    "Verification" -> {
                        // Same depth rule as Creative: only Verification directly under the first
                        // AdVerifications level is parsed.
                        if (adVerificationsDepth == 1) {
                            vastParser.parseElement(
                                VerificationElement::class.java, VastXmlParser.addTagToRoute(
                                    wrapperRoute, TAG_AD_VERIFICATIONS
                                )
                            ).verification?.let { adData.adVerifications?.add(it) }
                        }
                    }
                    else -> {
                        // Ignore
                    }
                }
            }

            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    "Wrapper" -> {
                        // For example, a Wrapper whose VASTAdTagURI was empty or absent ends with
                        // accepting false, and encapsulatedValue then returns null.
                        if (adData.adTagUri.isNullOrEmpty()) {
                            accepting = false
                        }
                        // The XML between the recorded start column and the current end column is
                        // taken from the parser's full string.
                        adData.xmlString = VastEventHandler.obtainXmlString(
                            vastParser.xmlString, startColumn, parser.columnNumber
                        )
                    }
                    // Decrementing here restores the depth so that later sibling Creatives blocks
                    // start again at depth 1.
                    TAG_CREATIVES -> creativesDepth--
                    TAG_AD_VERIFICATIONS -> adVerificationsDepth--
                }
            }
            else -> {}
        }
    }

    companion object {
        const val ATTRIBUTE_FOLLOW_ADDITIONAL_WRAPPERS = "followAdditionalWrappers"
        const val ATTRIBUTE_ALLOW_MULTIPLE_ADS = "allowMultipleAds"
        const val ATTRIBUTE_FALLBACK_ON_NO_AD = "fallbackOnNoAd"
        const val TAG_ERROR = "Error"
        const val TAG_WRAPPER = "Wrapper"
        const val TAG_AD_VERIFICATIONS = "AdVerifications"
        const val TAG_VAST_AD_TAG_URI = "VASTAdTagURI"
        const val TAG_CREATIVES = "Creatives"
        const val TAG_EXTENSIONS = "Extensions"
    }
}
