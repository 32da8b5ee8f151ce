/*
 * Holds the parsed ads, version, error list and raw XML; its Builder builds one by parsing an XML
 * string. Callers set the content and the invalid-payload flag on the Builder, then call build().
 * build() tries to parse the string with a VAST root first, then with a DAAST root, and returns
 * null if both fail.
 */
package vast

import app.vast.parser.VastDocument
import com.ad.core.adFetcher.model.Ad
import vast.xml.VastXmlParser

data class VastContainer(
    var ads: List<@JvmSuppressWildcards Ad>? = null,
    var version:String?=null,
    var errorList:List<String>?=null,
    override var xmlString:String?=null
) : XmlStringProvider {

    class Builder{
        var vastXMLContentString:String? = null
            private set
        var acceptInvalidPayload:Boolean = false
            private set

        fun acceptInvalidPayload(acceptInvalidPayload: Boolean):Builder {
            this.acceptInvalidPayload=acceptInvalidPayload
            return this
        }

        /**
         * Returns null when no content was set or when both parse attempts throw; the first
         * exception is discarded.
         */
        fun build():VastContainer? {
            try {
                val vastXContainer = vastXMLContentString?.let {
                    VastXmlParser(it, acceptInvalidPayload).parse(VastDocument::class.java, "VAST")
                }

                return vastXContainer?.encapsulatedValue
            }catch (e:Exception){
                // Not a valid VAST document, retry as DAAST
                try {
                    val vastXContainer = vastXMLContentString?.let {
                            VastXmlParser(it, acceptInvalidPayload).parse(VastDocument::class.java, "DAAST")
                        }
                    return vastXContainer?.encapsulatedValue
                }catch (e1:Exception){
                    return null
                }

            }
        }
        /**
         * Must be called before build(), or build() returns null without parsing.
         */
        fun vastXMLContentString(vastXMLContentString:String):Builder{
            this.vastXMLContentString = vastXMLContentString
            return this
        }
    }

}
