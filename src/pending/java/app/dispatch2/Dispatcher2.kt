/*
 * Routes one callback entry point to a behaviour chosen by the constructor's kind value, so one
 * class can serve many call sites. Kinds 0 through 17 each have a branch, and any other value
 * falls to the XML-saving branch. Each branch first casts its argument to the type it expects, so
 * a mismatched argument throws ClassCastException instead of being ignored. Branches cover
 * serializer lookup, JSON descriptor building, navigation calls and storing an element's XML in
 * shared preferences. Several branches only check the argument's type and return Unit.
 */
package app.dispatch2

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl

import builtins.ApiDelegate

import callbacks.AudioAdvertCallback

import com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton

import coroutine.ContextElement

import descriptors.DescriptorBuilder

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.view.activity.home.ProviderFactory
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.podcasts.PodcastItem

import java.io.StringWriter

import javax.xml.transform.Transformer
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import json.JsonValue
import json.LazyDescriptor

import kotlinx.coroutines.h0_2
import kotlinx.coroutines.m1_2
import kotlinx.serialization.json.internal.a1_2

import navigation.BaseOverlayItemBinding
import navigation.NavOptionsConfig

import org.w3c.dom.Element
import org.w3c.dom.Node

import platform.ClassChecks

import reflect.ClassReference

import storage.PrefsHolder

/** One callback class shared by several call sites; [kind] selects what [invoke] does. */
class Dispatcher2(@JvmField val kind: Int) : AudioAdvertCallback {

    /**
     * Returns whatever the chosen branch yields, such as a serializer, a string, a context
     * element, true, a navigation call's result or Unit, so the return type is Any?.
     */
    override fun invoke(page: Any?): Any? {
        return when (kind) {
            0 -> {
                val type = page as ClassReference
                // Interfaces without a registered serializer get an interface serializer
                val serializer = SerializerLookup.serializerOrNull(type)
                    ?: if (ClassChecks.isInterface(type)) InterfaceSerializer(type) else null
                // Null when there is neither a registered serializer nor an interface fallback,
                // for example for a non-interface class with no registered serializer.
                if (serializer != null) ApiDelegate.getNullable(serializer) else null
            }

            1 -> {
                val element = page as String
                element
            }

            2 -> {
                val content = page as CharSequence
                content.toString()
            }

            3 -> {
                val element = page as ContextElement
                // Narrows to h0_2. Any other ContextElement yields null rather than throwing, and
                // branch 4 does the same for m1_2.
                if (element is h0_2) element else null
            }

            4 -> {
                val element = page as ContextElement
                if (element is m1_2) element else null
            }

            5 -> {
                // Only the cast matters here: a non-Throwable throws, and every Throwable yields
                // true.
                page as Throwable
                true
            }

            6 -> {
                // Leaves the builder untouched. Branches 6 and 7 behave identically.
                page as DescriptorBuilder
                Unit
            }

            7 -> {
                page as DescriptorBuilder
                Unit
            }

            8 -> ProcessTextApi23Impl.a(page as Context)

            9 -> Navigator.setPopUpInclusive(page as BaseOverlayItemBinding)

            10 -> Navigator.playPodcastEpisode(page as PodcastItem)

            11 -> Navigator.playPodcast(page as PodcastItem)

            12 -> Navigator.openArticle(page as ArticleItem)

            13 -> Navigator.configureDownloadsNav(page as NavOptionsConfig)

            14 -> {
                val builder = page as DescriptorBuilder
                // Adds five named elements in a fixed order. A descriptor's element indexes follow
                // the order of addition, so reordering these lines changes the indexes.
                builder.element("JsonPrimitive", LazyDescriptor(ProviderFactory(25)))
                builder.element("JsonNull", LazyDescriptor(ProviderFactory(26)))
                builder.element("JsonLiteral", LazyDescriptor(ProviderFactory(27)))
                builder.element("JsonObject", LazyDescriptor(ProviderFactory(28)))
                builder.element("JsonArray", LazyDescriptor(ProviderFactory(29)))
                Unit
            }

            15 -> {
                // Keys must be String and values JsonValue, otherwise these casts throw.
                val entry = page as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonValue
                // Quoted key, a colon, then the value
                val string = buildString {
                    a1_2.printQuoted(this, key)
                    append(':')
                    // The value is appended through its toString, so the text after the colon is
                    // whatever JsonValue renders.
                    append(value)
                }
                string
            }

            16 -> {
                page as ThemeableMediaRouteButton
                Unit
            }

            17 -> {
                // The flag's value is ignored; only a non-Boolean argument changes the outcome, by
                // throwing.
                page as Boolean
                Unit
            }

            else -> {
                val node = page as Node
                // Nodes that are not elements, such as text nodes, are skipped and the branch
                // returns Unit.
                if (node is Element) {
                    val writer = StringWriter()
                    val transformer: Transformer = TransformerFactory.newInstance().newTransformer()
                    // Drops the XML declaration so that only the element's own markup is stored.
                    transformer.setOutputProperty("omit-xml-declaration", "yes")
                    transformer.transform(DOMSource(node), StreamResult(writer))
                    val attribute = node.getAttribute("name")
                    // Stores the element's XML under its "name" attribute
                    val prefs: SharedPreferences? = PrefsHolder.sharedPreferences
                    // When no preferences are held, the serialized XML is discarded.
                    if (prefs != null) {
                        val editor = prefs.edit()
                        editor.putString(attribute, writer.toString())
                        // commit writes synchronously, and its boolean success result is ignored.
                        editor.commit()
                    }
                }
                Unit
            }
        }
    }

}
