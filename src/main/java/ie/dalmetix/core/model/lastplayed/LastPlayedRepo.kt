/*
 * Keeps one shared last-played feed and pushes each successful refresh into `data`, a LiveData.
 * `init` builds an HTTP-backed `MixedFeed` from the URL given by `Api` and subscribes to it on the
 * main dispatcher. `startLastPlayedFeed` stops any current feed, rebuilds it through `init`, then
 * starts the feed and collects its channel. `feed` and `data` are shared by all callers, and both
 * are replaced on each `init`.
 */
package ie.dalmetix.core.model.lastplayed

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.feed.startFeedsAsync
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.mixed.MixedFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LastPlayedRepo {
    var feed: MixedFeed? = null
        private set
    /**
     * Starts at 0, not null. Each `init` swaps in a new instance, so observers of the old one get
     * no more values.
     */
    var data: MutableLiveData<Any?> = MutableLiveData(0)

    fun init() {
        data = MutableLiveData(0)
        LogHelper.info(this, "init()")
        Api.getLastPlayedUrl()?.let { url ->
            if (url.isEmpty()) return
            LogHelper.info(this, "url: $url")
            val httpFeedConfig = HttpFeedConfig(
                feedName = "LastPlayedFeed",
                url = url,
                headerBuilder = BellavexFeed.headerBuilder
            )
            feed = MixedFeed(
                feedConfig = FeedConfig(provider = HttpFeedProvider(httpFeedConfig))
            ).also {
                it.debug = true
            }
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription { result ->
                    if (result.successful == true) {
                        LogHelper.info(this@launch, "Last played feed refreshed successfully")
                        // Only successful results update `data`; failures are just logged.
                        data.value = result.data
                    } else {
                        result.exception?.let { exception ->
                            LogHelper.error(exception, exception, "Problem loading last played feed")
                        } ?: kotlin.run {
                            LogHelper.error(this@launch, "Problem loading last played feed")
                        }
                    }
                }
            }
        }
    }

    fun startLastPlayedFeed() {
        // Stopping first keeps the earlier feed from running next to the one `init` is about to
        // create.
        stopLastPlayedFeed()
        init()
        CoroutineScope(Dispatchers.Main).launch {
            // Keeps the feed running; results are handled by the subscription set up in init()
            startFeedsAsync(arrayListOf(feed)).run {
                channel.collect { }
            }
        }
    }

    fun stopLastPlayedFeed() {
        feed?.stopFeed()
    }

    fun clearDown() {
        stopLastPlayedFeed()
    }
}
