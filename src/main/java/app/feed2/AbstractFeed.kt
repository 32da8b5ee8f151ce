package app.feed2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import org.xml.sax.SAXException
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * An abstract implementation of [FeedHandler] which uses an instance of [FeedProvider] in order to consume data
 *
 * @property [feedConfig] a [FeedConfig] instance which defines data loading and parsing details
 * @property [feedName]  a [String] representing the feed name
 * @property [handlerResult]  a [ParseResult] representing the resulting data after calling [startFeedSync]
 *
 */
abstract class AbstractFeed(open var feedConfig: FeedConfig) : FeedHandler {

    abstract override val feedName: String

    /**
     * Holds the result of the last sync run; null until one has produced a result.
     */
    abstract override val handlerResult: ParseResult

    abstract override fun getEtagFor(url: String): String?
    abstract override fun setEtagFor(url: String, etag: String)
    /**
     * ETags and modified dates are stored per URL, so each source keeps its own validators.
     */
    abstract override fun getModifiedDateFor(url: String): String?
    abstract override fun setLastModifiedFor(url: String, modifiedDate: String)

    /**
     * Stops the feed started by startFeedSync or startFeedAsync.
     */
    abstract override fun stopFeed()

    /**
     * Both start variants run in the given scope and may return null instead of a result.
     */
    abstract override suspend fun startFeedSync(scope: CoroutineScope): ParseResult?
    abstract override suspend fun startFeedAsync(scope: CoroutineScope): MutableSharedFlow<ParseResult>

    abstract override suspend fun openSubscription(flow: FlowCollector<ParseResult>)

    @Throws(IOException::class, SAXException::class, XmlPullParserException::class)
    abstract override fun onParseData(streamResult: FeedStreamResult, parseResult: ParseResult): ParseResult
}
