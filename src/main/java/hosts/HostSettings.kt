/*
 * Keeps per-host counters in a private SharedPreferences file and picks a host for a host type
 * from XML stored under that type's key. initHosts must run first. It opens the store and, until
 * an Initialised flag exists, parses a raw XML resource and hands its root to updateHosts, which
 * zeroes per-host counters and sets the flag. getHost compares selection counts and error times to
 * choose a host. setError writes the error time getHost checks, and setResponseTime stores a
 * timing under the same hostType_host prefix.
 */
package hosts

import android.content.Context
import android.content.SharedPreferences
import com.renvolia.framework.utils.extensions.forEach
import java.io.StringReader
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.TransformerException
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory
import app.log2.LogHelper
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

object HostSettings {
    /**
     * This is null until initHosts runs. Until then getHost returns null and the setters store
     * nothing.
     */
    private var prefs: SharedPreferences? = null

    // region INITIALIZATION
    fun initHosts(context: Context, resID: Int) {
        LogHelper.debug(this, "initHosts()")
        prefs = context.getSharedPreferences("HostSettings", Context.MODE_PRIVATE)
        prefs?.let { prefs ->
            if (!prefs.contains("Initialised")) {
                try {
                    val dbf = DocumentBuilderFactory.newInstance()
                    dbf.isNamespaceAware = true
                    val db = dbf.newDocumentBuilder()
                    val xmlDoc = db.parse(InputSource(context.resources.openRawResource(resID)))
                    val docElem = xmlDoc.documentElement
                    updateHosts(docElem)
                } catch (e: Exception) {
                    LogHelper.error(prefs, "Exception: " + e.message)
                }
            }
        }
    }

    /**
     * Each call zeroes the counters of the hosts this XML lists and leaves other keys untouched.
     */
    fun updateHosts(hostXml: Element) {
        LogHelper.debug(this, "updateHosts()")
        try {
            // Reset the stored statistics of every host
            hostXml.childNodes?.forEach { node ->
                if (node is Element) {
                    // Only element children named host count; text nodes and other elements are
                    // skipped.
                    if (node.nodeName == "host") {
                        try {
                            val tmpHost =
                                URL(
                                    (if (node.getAttribute("ssl").toBoolean()) "https" else "http") + "://" +
                                            node.getAttribute("abbr") + "." +
                                            node.getAttribute("tld")
                                )
                            LogHelper.debug(prefs, tmpHost.host + " (Initialised)")
                            // Each counter uses its own editor and apply. A host whose URL is
                            // malformed is logged and gets no keys.
                            prefs?.edit()?.putInt(tmpHost.host + "_selections", 0)?.apply()
                            prefs?.edit()?.putLong(tmpHost.host + "_lastselection", 0)?.apply()
                            prefs?.edit()?.putLong(tmpHost.host + "_errortime", 0)?.apply()
                            prefs?.edit()?.putLong(tmpHost.host + "_responsetime", 0)?.apply()
                        } catch (e: MalformedURLException) {
                            LogHelper.error(prefs, "Error: " + e.message)
                        }
                    }
                }
            }
            // The flag is written with commit after the loop, so it is stored even when some hosts
            // were skipped.
            prefs?.let { prefs ->
                val edit = prefs.edit()
                edit.putBoolean("Initialised", true)
                edit.commit()
            }
        } catch (e: TransformerException) {
            LogHelper.error(this, "TransformerException: " + e.message)
        }
    }
    // endregion

    // region FETCH
    fun getHost(hostType: String): HostConfig? {
        prefs?.let { prefs ->
            LogHelper.debug(prefs, "getHost($hostType)")
            // getHost returns null when no XML is stored under hostType, or when parsing, the
            // XPath query or a numeric attribute fails.
            if (prefs.contains(hostType)) {
                val hostConfig = HostConfig()
                val tmoutXML = DocumentBuilderFactory.newInstance()
                try {
                    val dBuilder = tmoutXML.newDocumentBuilder()
                    val iSource = InputSource()
                    iSource.characterStream = StringReader(prefs.getString(hostType, ""))
                    val xmlDoc = dBuilder.parse(iSource)
                    val xPath = XPathFactory.newInstance().newXPath()
                    try {
                        val docElem = xmlDoc.documentElement
                        // Set timeouts
                        hostConfig.timeout = docElem.getAttribute("defaultTimeout").toInt()
                        // Both timeout attributes must parse as Int. A missing one reads as an
                        // empty string, toInt throws, and the outer catch leads to the null at the
                        // end.
                        val exclusionTimeAfterFailure =
                            docElem.getAttribute("exclusionTimeAfterFailure").toInt()
                        // Iterate over the configured hosts
                        var selection = 0
                        // This matches only direct host children of the root. If the result is not
                        // a NodeList, hosts is null, the loop is skipped and selection stays 0.
                        val hosts =
                            xPath.evaluate("host", docElem, XPathConstants.NODESET) as? NodeList
                        var hostIndex = 0
                        // Starting at Int.MAX_VALUE lets the first qualifying host win. The strict
                        // comparison keeps the earlier host on ties, so selection counts 3, 1, 1
                        // pick index 1.
                        var smallestS = Int.MAX_VALUE
                        hosts?.forEach { node ->
                            node as Element
                            try {
                                val tmpHost = URL((if (node.getAttribute("ssl")
                                        .toBoolean()
                                ) "https" else "http") + "://" + node.getAttribute(
                                    "abbr"
                                ) + "." + node.getAttribute("tld")
                                )
                                // Find a valid host with fewest selections
                                val numSelections = prefs.getInt(
                                    hostType + "_" + tmpHost.host + "_selections", 0
                                )
                                // A host qualifies when it has strictly fewer selections than the
                                // best so far and its last error is older than the exclusion time.
                                // With no error stored the error time is 0, so the age is the
                                // whole epoch time in milliseconds.
                                if (hostConfig.hostName.isEmpty() && numSelections < smallestS && (((Date().time - prefs.getLong(
                                        hostType + "_" + tmpHost.host + "_errortime", 0
                                    ))) > exclusionTimeAfterFailure.toLong())
                                ) {
                                    // Example: with exclusionTimeAfterFailure 60000, a host whose
                                    // error was stamped 30000 ms ago is passed over for the rest
                                    // of that minute.
                                    selection = hostIndex
                                    smallestS = numSelections
                                }
                            } catch (e: MalformedURLException) {
                                // Ignore this host
                            }
                            // Counts every node, including those with a bad URL, so hostIndex matches
                            // the NodeList index used by item(selection).
                            hostIndex++
                        }
                        // The chosen host is applied only while hostName is empty; otherwise
                        // hostConfig is returned with the name it already holds.
                        if (hostConfig.hostName.isEmpty()) {
                            // If no host qualified, selection is still 0 and the first host node
                            // is used. A null list, or a node without a name attribute, gives an
                            // empty hostName.
                            val sel = hosts?.item(selection) as? Element
                            hostConfig.hostName = sel?.getAttribute("name") ?: ""
                            LogHelper.debug(prefs, "${hostConfig.hostName}: Selected (Best response time)")
                            return hostConfig
                        } else
                            return hostConfig
                    } catch (e: XPathExpressionException) {
                        LogHelper.error(prefs, "Error: " + e.message)
                        return null
                    }
                } catch (e: Exception) {
                    LogHelper.error(prefs, e, "Error: " + e.message)
                }
            }
        }
        return null
    }
    // endregion

    // region SETTER/UPDATE
    fun setError(hostType: String, url: String) {
        // Stamps the current epoch milliseconds under hostType_host_errortime, the key getHost
        // compares with exclusionTimeAfterFailure. Only the URL's host part forms the key, so
        // scheme, port and path do not matter.
        LogHelper.debug(this, "setError($hostType, $url)")
        prefs?.let { prefs ->
            try {
                val tmpHost = URL(url)
                val edit = prefs.edit()
                edit.putLong(hostType + "_" + tmpHost.host + "_errortime", Date().time)
                edit.commit()
            } catch (e: MalformedURLException) {
                LogHelper.error(prefs, "Error: " + e.message)
            }
        }
    }

    /**
     * Overwrites the stored timing for this host with the value as given, using commit; a
     * malformed url is only logged.
     */
    fun setResponseTime(hostType: String, url: String, responseTime: Long) {
        LogHelper.debug(this, "setResponseTime($hostType, $url, $responseTime)")
        prefs?.let { prefs ->
            try {
                val tmpHost = URL(url)
                val edit = prefs.edit()
                edit.putLong(hostType + "_" + tmpHost.host + "_responsetime", responseTime)
                edit.commit()
            } catch (e: MalformedURLException) {
                LogHelper.error(prefs, "Error: " + e.message)
            }
        }
    }
    // endregion
}
