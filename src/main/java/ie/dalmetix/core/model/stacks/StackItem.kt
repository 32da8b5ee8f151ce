/*
 * Describes one stack as read from JSON and loads its content list. Once Gson fills the fields,
 * gsonPostProcess hands contentlist to MixedStackRepo. That repo stops any earlier feed, builds a
 * MixedFeed for the URL, subscribes to it on the main thread and then starts it. Each successful
 * parse is written to data, so observers of that LiveData get the stack's content, while failures
 * are only logged.
 */
package ie.dalmetix.core.model.stacks

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.gson.GsonPostProcessor
import app.feed2.FeedConfig as Config
import app.feed2.ParseResult
import app.http.FeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.mixed.MixedFeed
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.log2.LogHelper

open class StackItem : Serializable, GsonPostProcessor {

    var title: String? = null
    var stack: Int? = null
    var layout: String? = null
    var contentlist: String? = null
    var accesslevel: String? = null
    var playbutton: Boolean? = null
    var id: Int? = null

    /**
     * Holds the latest parsed content of the stack's feed and stays null until the first
     * successful parse; StackWrapper.haveStacksLoaded treats null as not loaded.
     */
    var data: MutableLiveData<Any?> = MutableLiveData(null)

    /**
     * Gson calls this after deserialization, so contentlist is already set when the feed starts.
     */
    override fun gsonPostProcess() {
        loadMixedContent()
    }

    /**
     * Kept, so a repeat load stops the feed an earlier one started, and the stack's owner stops it
     * (clearDown) with the stack.
     */
    @Transient
    val mixedStackRepo = MixedStackRepo()

    private fun loadMixedContent() {
        mixedStackRepo.startMixedStackFeed(contentlist)
    }

    /**
     * It is an inner class so its emissions can write the enclosing item's data.
     */
    inner class MixedStackRepo {
        var feed: MixedFeed? = null
            private set

        fun startMixedStackFeed(url: String?) {
            // Stopping first means a second call does not leave the earlier feed running alongside
            // the new one.
            stopMixedStackFeed()
            init(url)
            CoroutineScope(Dispatchers.Main).launch {
                // The collect body is empty because it only keeps the feed flow running, while
                // parsed results reach data through the subscription opened in init.
                startFeedsAsync(this, arrayListOf(feed))
                    .flow
                    .collect { }
            }
        }

        fun stopMixedStackFeed() {
            feed?.stopFeed()
        }

        fun clearDown() {
            stopMixedStackFeed()
        }

        fun init(url: String?) {
            LogHelper.info(this, "init()")
            // A null or empty URL leaves feed as it was and opens no subscription.
            if (url == null || url.isEmpty())
                return

            LogHelper.info(this, "url: $url")
            val config = FeedConfig(
                feedName = "MixedFeed",
                url = url,
                headerBuilder = BellavexFeed.headerBuilder
            )

            // the last-played list is refreshed every minute, other lists are not
            val refreshTime = if (url.contains("users/me/last-played")) 60000L else -1L

            feed = MixedFeed(
                Config(
                    updateIntervalMs = refreshTime,
                    provider = HttpFeedProvider(config)
                )
            )


            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription(object : FlowCollector<ParseResult> {
                    override suspend fun emit(value: ParseResult) {

                        // successful is nullable, so null counts as failure.
                        if (value.successful == true) {
                            LogHelper.info(this@launch, "Mixed feed refreshed successfully")
                            data.value = value.data
                        } else {
                            // Logs the exception when one is given, otherwise a plain message.
                            value.exception?.also {
                                LogHelper.error(it, it, "Problem loading Mixed feed")
                            }
                                ?: LogHelper.error(this@launch, "Problem loading Mixed feed")
                        }
                    }
                })
            }
        }
    }

    /**
     * Omits id and data.
     */
    override fun toString(): String {
        return "StackItem(title=$title, stack=$stack, layout=$layout, contentlist=$contentlist, accesslevel=$accesslevel, playButton=$playbutton)"
    }

    /**
     * Known values for layout and accesslevel.
     */
    companion object {
        const val LAYOUT_BANNER_ROW = "BANNER_ROW"
        const val LAYOUT_SINGLE_LIST = "SINGLE_LIST"
        const val LAYOUT_SINGLE_ROW = "SINGLE_ROW"
        const val LAYOUT_SMALL_GRID = "SMALL_GRID"
        const val LAYOUT_LARGE_GRID = "LARGE_GRID"
        const val LAYOUT_TWO_ROW = "TWO_ROW"
        const val LAYOUT_ARTICLE_ROW = "ARTICLE_ROW"
        const val ACCESS_LEVEL_ALL = "all"
        const val ACCESS_LEVEL_REGISTERED = "registered"
        const val ACCESS_LEVEL_ANONYMOUS = "anonymous"
    }
}
