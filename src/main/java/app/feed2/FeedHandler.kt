/*
 * Contract of one named feed's fetch and parse: a sync start returns a single result or null, an
 * async start hands back a shared flow that subscribers collect, and a modified date and an ETag
 * are kept per URL.
 */
package app.feed2

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope

import org.xml.sax.SAXException
import org.xmlpull.v1.XmlPullParserException

interface FeedHandler {
    val feedName: String

    suspend fun openSubscription(subscriber: FlowCollector<ParseResult>)

    fun getModifiedDateFor(url: String): String?

    fun getEtagFor(url: String): String?

    val handlerResult: ParseResult

    suspend fun startFeedSync(scope: CoroutineScope): ParseResult?

    suspend fun startFeedAsync(scope: CoroutineScope): MutableSharedFlow<ParseResult>

    fun stopFeed()

    fun setLastModifiedFor(newModifiedDate: String, editUrl: String)

    fun setEtagFor(newEtag: String, editUrl: String)

    @Throws(IOException::class, SAXException::class, XmlPullParserException::class)
    fun onParseData(streamResult: FeedStreamResult, rootHandler: ParseResult): ParseResult
}
