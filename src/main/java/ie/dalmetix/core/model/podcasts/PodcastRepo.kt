/*
 * Holds one podcast feed and publishes its latest items through LiveData. init reads a URL from
 * Api, stops early when it is null or empty, builds a PodcastsFeed over an HTTP provider that uses
 * BellavexFeed's header builder, and subscribes to it on the main dispatcher. Each successful
 * result replaces podcastItems.value, and each failure is logged. clearDown and stopPodcastFeed
 * stop the feed that init created last.
 */
package ie.dalmetix.core.model.podcasts

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PodcastRepo {

    /**
     * Null until init finds a non-empty URL. Each init call replaces it without stopping the
     * previous feed.
     */
    var feed : PodcastsFeed? = null
        private set
    var podcastItems = MutableLiveData<List<PodcastItem>?>(null)
    var readMore = MutableLiveData<PodcastItem?>(null)

    fun clearDown(){
        stopPodcastFeed()
    }

    fun getPodcasts(): List<PodcastItem>? = podcastItems.value

    fun init(){
        LogHelper.info(this,"init()")
        val url = Api.getPodcastLatestFeedUrl() ?: return
        if (url.isEmpty()) return
        LogHelper.info(this,"url: $url")
        feed = PodcastsFeed(FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(feedName = "PodcastFeed", url = url, headerBuilder = BellavexFeed.headerBuilder))))
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription { feedResult ->
                if (feedResult.successful == true) {
                    LogHelper.info(this,"Podcast feed refreshed successfully")
                    podcastItems.value = feedResult.data as List<PodcastItem>?
                } else {
                    feedResult.exception?.let { LogHelper.error(it,it,"Problem loading podcast feed") }
                        ?: LogHelper.error(this,"Problem loading podcast feed")
                }
            }
        }
    }

    fun stopPodcastFeed() {
        feed?.stopFeed()
    }

}
