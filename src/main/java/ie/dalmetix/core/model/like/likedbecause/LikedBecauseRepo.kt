/*
 * Keeps one HTTP-backed feed for the liked-because endpoint and pushes the data from each
 * successful refresh into a LiveData. startLikedBecauseFeed stops the current feed, calls init to
 * build a new one and subscribe to it on the main thread, then starts it with startFeedsAsync. If
 * no URL is available, init returns without building a feed or opening a subscription.
 */
package ie.dalmetix.core.model.like.likedbecause

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import com.renvolia.framework.feed.startFeedsAsync
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.mixed.MixedFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LikedBecauseRepo {

    /**
     * Replaced on every init that finds a URL; null until then.
     */
    var feed: MixedFeed? = null
        private set
    /**
     * Holds the raw data of the latest successful refresh; failed refreshes only log and leave the
     * value unchanged.
     */
    var data: MutableLiveData<Any> = MutableLiveData()

    fun clearDown() {
        stopLikedBecauseFeed()
    }

    fun init() {
        LogHelper.info(this, "init()")
        val url = Api.getLikedBecauseUrl()
        if (url.isNullOrEmpty()) {
            return
        }

        LogHelper.info(this, "url: $url")
        val feedConfig = HttpFeedConfig(
            feedName = "LikedBecauseFeed",
            url = url,
            headerBuilder = BellavexFeed.headerBuilder
        )
        val httpFeedProvider = HttpFeedProvider(feedConfig)
        feed = MixedFeed(feedConfig = FeedConfig(provider = httpFeedProvider))

        // Main dispatcher because the callback assigns LiveData.value, which must happen on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription {
                if (it.successful == true) {
                    LogHelper.info(this, "Liked because feed refreshed successfully")
                    data.value = it.data
                } else {
                    if (it.exception != null) {
                        LogHelper.error(it.exception!!, it.exception!!, "Problem loading liked because feed")
                    } else {
                        LogHelper.error(this, "Problem loading liked because feed")
                    }
                }
            }
        }
    }

    fun startLikedBecauseFeed() {
        // Stops the previous instance before init reassigns feed, so the old feed is not left
        // running without a reference.
        stopLikedBecauseFeed()
        init()

        CoroutineScope(Dispatchers.Main).launch {
            // Collecting only keeps the started feed running; results are handled by the
            // subscription opened in init.
            startFeedsAsync(this, mutableListOf(feed)).flow.collect {
                // Nothing to do.
            }
        }
    }

    fun stopLikedBecauseFeed() {
        feed?.stopFeed()
    }
}
