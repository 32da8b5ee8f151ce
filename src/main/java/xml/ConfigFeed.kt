/*
 * Parses a fetched XML config stream into an XmlConfig. The init block builds one namespace-aware
 * DocumentBuilder. onParseData walks the root element's direct child elements. A "hosts" child
 * goes to HostSettings, and every other child is stored under its tag name. The result is set on
 * the ParseResult and also kept in config for later reads.
 */
package xml

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.log2.LogHelper
import com.renvolia.framework.feed.Feed
import hosts.HostSettings
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node

class ConfigFeed(feedConfig: FeedConfig) : Feed<XmlConfig>(feedConfig) {

    companion object {
        const val CONFIG_ELEMENT_APP = "app"
        const val CONFIG_ELEMENT_DEVICE = "device"
        const val CONFIG_ELEMENT_DEVICE_BLACKLIST = "device_blacklist"
        const val CONFIG_ATTR_DISABLED = "disabled"
        const val CONFIG_ATTR_MIN_ANDROID_API = "minAndroidAPI"
        const val CONFIG_ATTR_MIN_APP_VER_CODE = "minAppVersionCode"
    }

    /**
     * Stays null when the factory cannot create a builder, and onParseData then skips parsing
     * entirely.
     */
    private val builder: DocumentBuilder?

    var config: XmlConfig? = XmlConfig()

    /**
     * Constructor
     */
    init {
        val factory = DocumentBuilderFactory.newInstance()
        factory.isNamespaceAware = true
        // Do not resolve external entities where the parser allows turning them off
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (e: ParserConfigurationException) {
            // Parser does not support these features
        }
        // The temporary lets the read-only builder be assigned exactly once, whichever branch
        // runs.
        var tempBuilder: DocumentBuilder?
        try {
            tempBuilder = factory.newDocumentBuilder()
        } catch (e: ParserConfigurationException) {
            LogHelper.error(this, e, "error creating document")
            tempBuilder = null
        }
        builder = tempBuilder
    }

    /**
     * If builder is null or the root has no child nodes, handlerResult.data is left as it was
     * passed in, and config still takes that value.
     */
    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        var document: Document
        if (builder != null) {
            document = builder!!.parse(providerResult.inputStream)

            document.documentElement.childNodes.let { nodes ->
                if (nodes.length > 0) {
                    val configs = XmlConfig()
                    LogHelper.info(this, "Parsing config...")
                    for (i in 0 until nodes.length) {
                        val node = nodes.item(i)
                        if (node != null && node.nodeType == Node.ELEMENT_NODE) {
                            // The match ignores case, so "Hosts" or "HOSTS" also update
                            // HostSettings and are never stored in configs.
                            if (node.nodeName.equals("hosts", true)) {
                                HostSettings.updateHosts(node as Element)
                            } else {
                                // Keys are tag names, so a repeated tag replaces an earlier one;
                                // with two <app> elements, only the last is kept.
                                configs.getValues()[node.nodeName] = node as Element
                            }
                        }
                    }

                    // Whitespace text nodes count toward nodes.length, so a root holding only text
                    // still replaces data with an empty XmlConfig.
                    handlerResult.data = configs
                }
            }
        }

        config = handlerResult.data as XmlConfig?

        return handlerResult
    }
}
