/*
 * Parses a VAST response through three nested handlers that share one VastXmlParser. VastDocument
 * takes each Ad child of the root, VastAdElement takes that ad's InLine or Wrapper, and
 * InLineElement reads the inline ad's children; each level calls parseElement with the route
 * extended by its own tag. Every handler records its start column at its start tag and sets its
 * raw XML when its own end tag arrives. A null result from a child handler means the element was
 * rejected: the root drops null ads, and an ad whose inline or wrapper is rejected becomes null in
 * turn.
 */
package app.vast.parser

import com.ad.core.adFetcher.model.Ad
import com.ad.core.utils.common.extension.toBooleanPermissive
import com.obleno.core.parser.XmlEventType
import vast.InLine
import vast.VastContainer
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

/**
 * The root of a VAST (or DAAST) document: its version, its <Ad> elements and its top-level
 * <Error> URLs, gathered into a [VastContainer]. The ad and error lists stay null when the
 * document has none, so an empty response can be told apart.
 */
class VastDocument : VastEventHandler {

    /**
     * Start column of the root tag, kept until the matching end tag.
     */
    private var columnNumber: Int? = null
    /**
     * Name of whatever root tag started the document; it extends the route and recognises the
     * closing tag.
     */
    private var rootName: String? = null
    private val container = VastContainer()

    override val encapsulatedValue: VastContainer get() = container

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                rootName = parser.name
                container.version = parser.getAttributeValue(null, ATTRIBUTE_VERSION)
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                // VAST is used only when no start tag has set rootName.
                val documentRoute = VastXmlParser.addTagToRoute(route, rootName ?: TAG_VAST)
                when (parser.name) {
                    VastAdElement.TAG_AD -> vastParser.parseElement(VastAdElement::class.java, documentRoute)
                        .encapsulatedValue?.let {
                            // An Ad element that yields null adds nothing; the + builds a new list
                            // for each kept ad.
                            container.ads = (container.ads ?: emptyList()) + it
                        }
                    TAG_ERROR -> container.errorList =
                        (container.errorList ?: emptyList()) + (vastParser.parseStringElement() ?: "")
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                // Compared with the recorded name, so the raw XML is set for whatever root name
                // started the document.
                if (parser.name == rootName) {
                    container.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_VAST = "VAST"
        const val TAG_ERROR = "Error"
        const val ATTRIBUTE_VERSION = "version"
    }
}

/**
 * One <Ad>: its attributes and the <InLine> or <Wrapper> it holds. An ad holding neither, or
 * only a rejected one, gives null.
 */
internal class VastAdElement : VastEventHandler {

    private var columnNumber: Int? = null
    /**
     * Each handler starts from a fresh Ad; sequence and conditionalAd fall back to its initial
     * values.
     */
    private val ad = Ad()

    /**
     * Either part is enough to keep the ad, and an ad with both keeps both.
     */
    override val encapsulatedValue: Ad?
        get() = if (ad.inLine != null || ad.wrapper != null) ad else null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // id and adType are null when their attributes are absent.
                ad.id = parser.getAttributeValue(null, ATTRIBUTE_ID)
                // A missing or non-numeric sequence, e.g. "2a", keeps the value the new Ad already
                // had.
                ad.sequence = parser.getAttributeValue(null, ATTRIBUTE_SEQUENCE)?.toIntOrNull() ?: ad.sequence
                // Replaced only when toBooleanPermissive gives a non-null result; otherwise the
                // Ad's own default stays.
                ad.conditionalAd = parser.getAttributeValue(null, ATTRIBUTE_CONDITIONAL_AD)
                    ?.toBooleanPermissive() ?: ad.conditionalAd
                ad.adType = parser.getAttributeValue(null, ATTRIBUTE_AD_TYPE)
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                val adRoute = VastXmlParser.addTagToRoute(route, TAG_AD)
                when (parser.name) {
                    // A later InLine or Wrapper replaces an earlier one, even with null when its
                    // handler rejects it.
                    InLineElement.TAG_IN_LINE -> ad.inLine =
                        vastParser.parseElement(InLineElement::class.java, adRoute).encapsulatedValue
                    WrapperParser.TAG_WRAPPER -> ad.wrapper =
                        vastParser.parseElement(WrapperParser::class.java, adRoute).encapsulatedValue
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                if (parser.name == TAG_AD) {
                    ad.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_AD = "Ad"
        const val ATTRIBUTE_ID = "id"
        const val ATTRIBUTE_SEQUENCE = "sequence"
        const val ATTRIBUTE_CONDITIONAL_AD = "conditionalAd"
        const val ATTRIBUTE_AD_TYPE = "adType"
    }
}

/**
 * One <InLine> ad, read like [WrapperParser] reads a wrapper. It is rejected (null) when none of
 * its creatives has a linear or non-linear part, since then it has nothing to play.
 */
internal class InLineElement : VastEventHandler {

    private var columnNumber: Int? = null
    /**
     * Counts open Creatives tags by name: it goes up on each start and down on each end, so only
     * Creative tags at depth 1 are read. The next two counters work the same way for Extensions
     * and AdVerifications.
     */
    private var creativesDepth = 0
    private var extensionsDepth = 0
    private var adVerificationsDepth = 0
    /**
     * Set by the first accepted creative that reports isEssentialValid, and never reset.
     */
    private var hasEssentialCreative = false
    private val inLine = InLine()

    /**
     * A rejected InLine gives null, and the enclosing ad is then null unless it also holds a
     * Wrapper.
     */
    override val encapsulatedValue: InLine?
        get() = if (hasEssentialCreative) inLine else null

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> columnNumber = parser.columnNumber
            XmlEventType.NEXT_TAG_EVENT -> {
                // Nested handlers get the route extended by InLine, and children of Creatives,
                // Extensions and AdVerifications get it extended by that section's tag as well.
                val inLineRoute = VastXmlParser.addTagToRoute(route, TAG_IN_LINE)
                when (parser.name) {
                    AdSystemParser.TAG_AD_SYSTEM -> inLine.adSystem =
                        vastParser.parseElement(AdSystemParser::class.java, inLineRoute).encapsulatedValue
                    TAG_AD_TITLE -> inLine.adTitle = vastParser.parseStringElement()
                    TAG_DESCRIPTION -> inLine.description = vastParser.parseStringElement()
                    AdvertiserParser.TAG_ADVERTISER -> inLine.advertiser =
                        vastParser.parseElement(AdvertiserParser::class.java, inLineRoute).encapsulatedValue
                    TAG_AD_SERVING_ID -> inLine.adServingId = vastParser.parseStringElement()
                    // Non-numeric or missing Expires text gives null.
                    TAG_EXPIRES -> inLine.expires = vastParser.parseStringElement()?.toIntOrNull()
                    WrapperParser.TAG_CREATIVES -> {
                        creativesDepth++
                        if (inLine.creatives == null) inLine.creatives = ArrayList()
                    }
                    // A Creative outside any Creatives tag (depth 0), or inside a nested one, is
                    // skipped without being parsed.
                    CreativeParser.TAG_CREATIVE -> if (creativesDepth == 1) {
                        val creativeParser = vastParser.parseElement(
                            CreativeParser::class.java,
                            VastXmlParser.addTagToRoute(inLineRoute, WrapperParser.TAG_CREATIVES)
                        )
                        // A creative whose handler yields null is neither added nor counted toward
                        // hasEssentialCreative.
                        creativeParser.encapsulatedValue?.let {
                            inLine.creatives?.add(it)
                            if (creativeParser.isEssentialValid) hasEssentialCreative = true
                        }
                    }
                    BlockedCategoriesElement.TAG_BLOCKED_AD_CATEGORIES -> {
                        val categories = vastParser.parseElement(BlockedCategoriesElement::class.java, inLineRoute)
                        if (inLine.blockedAdCategories == null) inLine.blockedAdCategories = ArrayList()
                        // One entry per BlockedAdCategories element, in document order; the list
                        // is created at the first one.
                        inLine.blockedAdCategories?.add(categories.encapsulatedValue)
                    }
                    TAG_PRICING -> inLine.pricing =
                        vastParser.parseElement(PricingParser::class.java, inLineRoute).encapsulatedValue
                    // Impressions that yield null are dropped, so the list is created only by the
                    // first kept one.
                    ImpressionParser.TAG_IMPRESSION ->
                        vastParser.parseElement(ImpressionParser::class.java, inLineRoute).encapsulatedValue?.let {
                            if (inLine.impressions == null) inLine.impressions = ArrayList()
                            inLine.impressions?.add(it)
                        }
                    ViewableImpressionParser.TAG_VIEWABLE_IMPRESSION -> inLine.viewableImpression =
                        vastParser.parseElement(ViewableImpressionParser::class.java, inLineRoute).encapsulatedValue
                    WrapperParser.TAG_EXTENSIONS -> {
                        extensionsDepth++
                        if (inLine.extensions == null) inLine.extensions = ArrayList()
                    }
                    // Extension tags nested below an inner Extensions tag, at depth 2 or more, are
                    // not read here.
                    AdContextParser.TAG_EXTENSION -> if (extensionsDepth == 1) {
                        inLine.extensions?.add(
                            vastParser.parseElement(
                                AdContextParser::class.java,
                                VastXmlParser.addTagToRoute(inLineRoute, WrapperParser.TAG_EXTENSIONS)
                            ).adContext
                        )
                    }
                    WrapperParser.TAG_ERROR -> {
                        if (inLine.errors == null) inLine.errors = ArrayList()
                        // Missing text adds an empty string, keeping one entry per Error tag.
                        inLine.errors?.add(vastParser.parseStringElement() ?: "")
                    }
                    WrapperParser.TAG_AD_VERIFICATIONS -> {
                        adVerificationsDepth++
                        if (inLine.adVerifications == null) inLine.adVerifications = ArrayList()
                    }
                    VerificationElement.TAG_VERIFICATION -> if (adVerificationsDepth == 1) {
                        inLine.adVerifications?.add(
                            vastParser.parseElement(
                                VerificationElement::class.java,
                                VastXmlParser.addTagToRoute(inLineRoute, WrapperParser.TAG_AD_VERIFICATIONS)
                            ).verification
                        )
                    }
                }
            }
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    TAG_IN_LINE -> inLine.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString, columnNumber, parser.columnNumber
                    )
                    // Lowering the depth on each end tag lets a later sibling section be read at
                    // depth 1 again.
                    WrapperParser.TAG_CREATIVES -> creativesDepth--
                    WrapperParser.TAG_EXTENSIONS -> extensionsDepth--
                    WrapperParser.TAG_AD_VERIFICATIONS -> adVerificationsDepth--
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_IN_LINE = "InLine"
        const val TAG_AD_TITLE = "AdTitle"
        const val TAG_DESCRIPTION = "Description"
        const val TAG_AD_SERVING_ID = "AdServingId"
        const val TAG_EXPIRES = "Expires"
        const val TAG_PRICING = "Pricing"
    }
}
