/*
 * Parses a VAST XML string with a pull parser into handler objects created by reflection. parse
 * first passes the string to the creative extensions parser, then builds a pull parser with
 * namespace processing off and calls parseTag, which checks that the document holds exactly one
 * root of the expected name. parseElement instantiates a handler and feeds it each pull event
 * until the element's own end tag, passing this parser along with each event. parse must run
 * before the other methods, because it assigns the lateinit parser they all read.
 */
package vast.xml

import app.vast.parser.CreativeExtensionsParser
import com.obleno.core.parser.UnexpectedChildTagException
import com.obleno.core.vast.VastElementException
import com.obleno.core.parser.VastParseException
import com.obleno.core.parser.XmlEventType
import java.io.ByteArrayInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class VastXmlParser(
    rawXmlString: String,
    internal val acceptInvalidPayload: Boolean = false,
) {
    /**
     * Every newline is removed before parsing, so "<A>\n1</A>" is read as "<A>1</A>", and text
     * content loses its line breaks.
     */
    internal val xmlString: String = rawXmlString.replace("\n", "")

    /**
     * Assigned only in parse, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var parser: XmlPullParser
    internal val xmlPullParser: XmlPullParser get() = parser

    @Throws(
        VastParseException::class,
        UnexpectedChildTagException::class,
        VastElementException::class,
        IOException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        XmlPullParserException::class)
    /**
     * The parser must be at document start on entry and must end at document end, so a root such
     * as <Ad> when tagString is "VAST" throws, as does any second root element.
     */
    fun <T : VastEventHandler> parseTag(classT: Class<T>, tagString: String): VastEventHandler {
        parser.require(XmlPullParser.START_DOCUMENT, null, null)
        parser.next()
        this.parser.require(XmlPullParser.START_TAG, null, null)
        if (parser.name != tagString)
            throw UnexpectedChildTagException("Unexpected tag <" + parser.name + "> found instead of <" + tagString + ">")
        // The root element starts with an empty route.
        val element = this.parseElement(classT, "")
        parser.require(XmlPullParser.END_TAG, null, null)
        parser.next()
        parser.require(XmlPullParser.END_DOCUMENT, null, null)
        return element
    }

    @Throws(
        VastParseException::class,
        UnexpectedChildTagException::class,
        VastElementException::class,
        IOException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        XmlPullParserException::class)
    internal fun <T : VastEventHandler> parse(classT: Class<T>, tagString: String): T {
        CreativeExtensionsParser.parseCreativeExtensionValues(this.xmlString)
        this.parser = XmlPullParserFactory.newInstance().newPullParser()
        val bytes = this.xmlString.toByteArray(Charsets.UTF_8)
        val stream = ByteArrayInputStream(bytes)
        val vastElement = stream.use {
            // With namespaces off, a prefixed tag such as "v:VAST" is compared to tagString by its
            // full text.
            this.parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
            this.parser.setInput(stream, null)
            this.parseTag(classT, tagString)
        }
        // The cast is unchecked, but parseElement built the object from classT, so it has that
        // type.
        return vastElement as T
    }

    // Forwards every parser event to the new element until its own closing tag is reached.
    @Throws(
        VastParseException::class,
        VastElementException::class,
        IOException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        XmlPullParserException::class)
    internal fun <T : VastEventHandler> parseElement(classT: Class<T>, route: String): T {
        parser.require(XmlPullParser.START_TAG, null, null)
        val element = classT.newInstance()
        element.onVastParserEvent(this, XmlEventType.START_TAG_EVENT, route)
        val name = parser.name
        // The first check runs while still on the start tag. A child's end tag has a different
        // name and does not stop the loop, and the element's own end tag is passed to the handler
        // as END_TAG_EVENT before the loop exits.
        while (this.parser.eventType != XmlPullParser.END_TAG || this.parser.name != name) {
            val next = parser.next()
            if (next != XmlPullParser.START_TAG) {
                if (next != XmlPullParser.END_TAG) {
                    // Only tag and text events are allowed inside an element;
                    // anything else fails the parse.
                    if (next != XmlPullParser.TEXT) throw VastParseException()
                    element.onVastParserEvent(this, XmlEventType.TEXT_TAG_EVENT, route)
                }
                else element.onVastParserEvent(this, XmlEventType.END_TAG_EVENT, route)
            }
            else element.onVastParserEvent(this, XmlEventType.NEXT_TAG_EVENT, route)
        }
        return element
    }

    @Throws(VastParseException::class, IOException::class, XmlPullParserException::class)
    internal fun parseStringElement(): String? {
        parser.require(XmlPullParser.START_TAG, null, null)
        var s: String? = null
        while (this.parser.eventType != XmlPullParser.END_TAG) {
            val next = parser.next()
            if (next == XmlPullParser.START_TAG) throw VastParseException()
            if (next != XmlPullParser.END_TAG) {
                when (next) {
                    XmlPullParser.TEXT -> {
                        if (s != null) throw VastParseException()
                        s = this.parser.text
                    }
                    else -> throw VastParseException()
                }
            }
        }
        if (s == null) return null
        return s.trim()
    }

    companion object {
        /**
         * For example, addTagToRoute("VAST", "Ad") gives "VAST -> Ad", and an empty route gives "
         * -> Ad".
         */
        fun addTagToRoute(route: String, tag: String) = "$route -> $tag"
    }
}
