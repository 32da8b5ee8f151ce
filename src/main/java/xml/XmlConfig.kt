/*
 * Holds config elements keyed by tag name. ConfigFeed fills the table through getValues, and the
 * AppConfig queries read attributes or descendant text from the stored elements. An unknown
 * element name gives an empty map or array, null, or false.
 */
package xml

import app.close.AppConfig
import org.w3c.dom.Element
import java.util.HashMap
import java.util.Hashtable

/**
 * Class to handle config xml file
 */
class XmlConfig : AppConfig {

    /**
     * Hashtable rejects null keys and values, so every stored entry is a real element.
     */
    private val elements = Hashtable<String, Element>()

    override fun getMap(elementName: String, subElement: String): Map<String, String> {
        val map = HashMap<String, String>()
        if (elements.containsKey(elementName)) {
            elements[elementName]?.let { config ->
                val len = config.getElementsByTagName(subElement).length
                for (i in 0 until len) {
                    val firstChild = config.getElementsByTagName(subElement).item(i).firstChild
                    // Elements without an id attribute are skipped. For example, <item
                    // id="a">x</item> maps "a" to "x", and a repeated id keeps the later text.
                    val key = config.getElementsByTagName(subElement).item(i).attributes?.getNamedItem("id")?.nodeValue
                    if (key != null) {
                        map[key] = firstChild.nodeValue
                    }
                }
            }
        }
        return map
    }

    override fun getArray(elementName: String, subElement: String): Array<String?> {
        val array = mutableListOf<String?>()
        if (elements.containsKey(elementName)) {
            elements[elementName]?.let { config ->
                val len = config.getElementsByTagName(subElement).length
                for (i in 0 until len) {
                    // getElementsByTagName searches the whole subtree, so nested matches are
                    // included in document order.
                    array += config.getElementsByTagName(subElement).item(i).firstChild.nodeValue
                }
            }
        }
        return array.toTypedArray()
    }

    /**
     * This returns null if the element or the attribute is missing. An attribute that is present
     * but empty returns "".
     */
    override fun getValue(elementName: String, attributeName: String): String? {
        if (elements.containsKey(elementName)) {
            elements[elementName]?.let {
                if (it.hasAttribute(attributeName)) {
                    return it.getAttribute(attributeName)
                }
            }
        }
        return null
    }

    override fun hasValue(elementName: String, attributeName: String): Boolean {
        if (elements.containsKey(elementName)) {
            elements[elementName]?.let {
                return it.hasAttribute(attributeName)
            }
        }
        return false
    }

    override fun hasElement(elementName: String): Boolean {
        return elements.containsKey(elementName)
    }

    /**
     * Get values [Hashtable]
     */
    fun getValues(): Hashtable<String, Element> {
        // This returns the live table, not a copy, so entries the caller adds become part of this
        // config.
        return elements
    }
}
