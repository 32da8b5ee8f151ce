/*
 * Loads a screen's list of stacks from a StackFeed and publishes it through a LiveData. init stops
 * any earlier feed, builds the feed from getUrl and subscribes on the main thread. Each successful
 * result is kept as stackResponse and its content is loaded; only then is its stack list posted.
 * stopFeed tears down both the stack feed and every item's own content feed.
 */
package ie.dalmetix.core.model.stacks

import androidx.lifecycle.MutableLiveData
import app.feed2.AbstractFeed
import app.feed2.FeedConfig as Config
import app.feed2.ParseResult
import app.http.FeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.feed.BellavexFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.log2.LogHelper

open class StackRepoImpl: StackRepo {

    private var stacks: MutableLiveData<ArrayList<StackItem>?> = MutableLiveData(null)
    private var feed: StackFeed? = null
    override fun getStacks(): MutableLiveData<ArrayList<StackItem>?> = stacks
    /**
     * The type argument is unchecked here, so a LiveData holding other values fails later where
     * they are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun setStacks(stacks: MutableLiveData<*>?) {
        this.stacks = stacks as MutableLiveData<ArrayList<StackItem>?>
    }
    override fun getFeed(): StackFeed? = feed
    private var stackResponse: StackDataItem? = null

    override fun init() {
        LogHelper.info(this, "init()")
        stopFeed()

        // Read once into a local so the null check below smart-casts it.
        val url = url

        // Because getUrl returns null in this class, init stops here unless a subclass supplies a
        // URL.
        if (url.isNullOrEmpty()) {
            LogHelper.error(this, "No url set")
            return
        }

        LogHelper.info(this, "url: $url")
        val config = FeedConfig(
            feedName = feedName,
            url = url,
            headerBuilder = BellavexFeed.headerBuilder
        )

        feed = StackFeed(
            Config(
                provider = HttpFeedProvider(config)
            )
        )

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription(object : FlowCollector<ParseResult> {
                override suspend fun emit(value: ParseResult) {

                    if (value.successful == true) {
                        LogHelper.info(this@launch, "$feedName refreshed successfully")
                        // Throws ClassCastException if data is some other type; null data leaves
                        // stackResponse null and nothing is posted.
                        stackResponse = value.data as StackDataItem?
                        stackResponse?.also { stackDataItem ->
                            stackDataItem.loadContent {
                                // Reads stackResponse when loadContent calls back, so a newer
                                // response received by then is the one posted.
                                stackResponse?.stack.also { stack ->
                                    stacks.value = stack
                                }
                            }
                        }
                    } else {
                        value.exception?.also {
                            LogHelper.error(it, it, "Problem loading $feedName")
                        }
                            ?: LogHelper.error(this@launch, "Problem loading $feedName")
                    }
                }
            })
        }
    }

    override fun getFeedName(): String = "Stack Feed"

    override fun stopFeed() {
        feed?.stopFeed()
        // Each stack's own content feed (last-played refreshes every minute) stops with it.
        stackResponse?.stack?.forEach { it.mixedStackRepo.clearDown() }
        // LiveData.setValue must run on the main thread.
        stacks.value = null
        feed = null
    }

    override fun getUrl(): String? = null

    override fun clearDown() {
        stopFeed()
    }

    /**
     * Null until a response has arrived.
     */
    val stackFeeds: ArrayList<AbstractFeed>?
        get() = stackResponse?.stackFeeds
}
