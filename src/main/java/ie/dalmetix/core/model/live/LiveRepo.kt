/*
 * A singleton that owns one LiveFeed and publishes its parsed items through the liveItem LiveData.
 * init must run first: it builds a feed polling every 10 seconds only when Api supplies a
 * non-empty URL, and otherwise feed stays null, so starting and stopping do nothing beyond
 * logging. startLiveFeed restarts a running feed and collects its results on the main dispatcher.
 */
package ie.dalmetix.core.model.live

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LiveRepo {

    private var feed: LiveFeed? = null

    var liveItem: MutableLiveData<LiveItem> = MutableLiveData()

    fun clearDown() {
        stopLiveFeed()
    }

    fun init() {
        LogHelper.info(this, "init()")
        Api.getLiveFeedUrl()?.let { url ->
            if (url.isEmpty()) return@init
            LogHelper.info(this, "url: $url")
            feed = LiveFeed(
                FeedConfig(
                    updateIntervalMs = 10000L,
                    provider = HttpFeedProvider(
                        app.http.FeedConfig(
                            feedName = LiveFeed::class.java.simpleName,
                            url = url,
                            headerBuilder = BellavexFeed.headerBuilder
                        )
                    )
                )
            )
        }
    }

    fun startLiveFeed() {
        LogHelper.info(this, "startLiveFeed()")
        CoroutineScope(Dispatchers.Main).launch {
            if (feed?.isRunning == true) stopLiveFeed()
            feed?.startFeedAsync(
                this
            )?.collect { result ->
                if (result.successful == true) {
                    // Once an item is published, only a non-null item unequal to it replaces it,
                    // so observers are not notified for repeats or null results, and equality
                    // ignores media. Before the first item, any result, including null, is posted.
                    val playingLiveItem = liveItem.value
                    if(playingLiveItem != null) {
                        val newLiveItem = result.data as LiveItem?
                        if(newLiveItem != null && newLiveItem != playingLiveItem) {
                            liveItem.value = newLiveItem
                        }
                    } else {
                        liveItem.value = result.data as LiveItem?
                    }
                } else {
                    // Failures are logged and leave the current liveItem untouched.
                    result.exception?.let {
                        LogHelper.error(it, it, "Problem loading live feed")
                    } ?: LogHelper.error(this, "Problem loading live feed")
                    LogHelper.error(this, "Problem loading live feed")
                }
            }
        }
    }

    fun stopLiveFeed() {
        LogHelper.info(this, "stopLiveFeed()")
        feed?.stopFeed()
    }

}
