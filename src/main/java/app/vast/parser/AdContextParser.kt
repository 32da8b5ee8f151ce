/*
 * Builds one VastExtension from an Extension element as the pull parser streams events into
 * onVastParserEvent. The start tag records its column and the type attribute. Each child tag
 * reached through NEXT_TAG_EVENT either fills a string field or, for Verification, is passed to a
 * nested VerificationElement parse with an extended route. verificationDepth is shared between the
 * child-tag and end-tag branches, so it stays balanced only if every AdVerifications start is
 * matched by its end tag.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.VastExtension
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class AdContextParser : VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val adContext = VastExtension()

    // Depth of <AdVerifications> nesting
    var verificationDepth = 0

    override val encapsulatedValue get() = adContext

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser

        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
                // Entity
                adContext.type = parser.getAttributeValue(null, ATTRIBUTE_TYPE)
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                val extensionsRoute = VastXmlParser.addTagToRoute(route, TAG_EXTENSION)

                when (parser.name) {
                    // Entity
                    "AdVerifications" -> {
                        // The depth is counted rather than flagged so that nested AdVerifications
                        // blocks can be told apart. The list is created on the first block, so an
                        // empty block still gives an empty list instead of null.
                        verificationDepth++

                        if (adContext.adVerifications == null) {
                            adContext.adVerifications = ArrayList()
                        }
                    }
                    "Verification" -> {
                        // Only Verification elements at exactly one AdVerifications level are
                        // parsed. At depth 0 (outside any block) or depth 2 (inside a nested
                        // block) they are skipped.
                        if (verificationDepth == 1) {
                            val verificationElement = vastParser.parseElement(
                                VerificationElement::class.java,
                                VastXmlParser.addTagToRoute(extensionsRoute, "AdVerifications")
                            )
                            verificationElement.verification?.let { adContext.adVerifications?.add(it) }
                        }
                    }
                    TAG_AD_CONTEXT -> adContext.adContext = vastParser.parseStringElement()
                    TAG_COMPANION_ZONE_ID -> adContext.companionZoneId = vastParser.parseStringElement()
                    TAG_POSITION -> adContext.position = vastParser.parseStringElement()
                }
            }
            // Each text event overwrites value with its trimmed text, so text made only of
            // whitespace ends up as an empty string.
            XmlEventType.TEXT_TAG_EVENT -> adContext.value = parser.text.trim()
            XmlEventType.END_TAG_EVENT -> {
                when (parser.name) {
                    // Entity
                    "AdVerifications" -> verificationDepth--
                    TAG_EXTENSION -> adContext.xmlString = VastEventHandler.obtainXmlString(
                        vastParser.xmlString,
                        columnNumber,
                        parser.columnNumber
                    )
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_AD_CONTEXT = "AdContext"
        const val TAG_POSITION = "Position"
        const val TAG_EXTENSION = "Extension"
        const val TAG_COMPANION_ZONE_ID = "CompanionZoneId"

        // Attributes
        const val ATTRIBUTE_TYPE = "type"
    }
}
