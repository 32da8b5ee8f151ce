/*
 * Holds the shared video feeds: one aggregated feed and a cache of feeds for each category. init
 * builds the aggregated feed from the API's video URL and subscribes to it on the main thread.
 * Each successful parse is published as the list in allArticleItems, and failures are only logged.
 * Category feeds are created the first time they are asked for and reused after that.
 * stopAllVideoFeed and clearDown stop only the aggregated feed.
 */
package ie.dalmetix.core.model.videos

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.feed2.ParseResult
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.feed.BellavexFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.log2.LogHelper

object VideoRepo {

    /**
     * Observers see the latest aggregated list that parsed successfully; a failed refresh leaves
     * the previous value in place.
     */
    var allArticleItems = MutableLiveData<List<ArticleItem>>()
    var allFeed: VideosFeed? = null
        private set

    /**
     * Keyed by the integer form of the category id, so "7" and "07" share one entry.
     */
    val categoryFeeds = SparseArray<VideosFeed>()

    fun init() {
        LogHelper.info(this, "init()")

        val url = Api.getVideoArticleFeedUrl()
        // A null or empty URL leaves allFeed unchanged and starts no subscription, while each call
        // that has a URL replaces allFeed and opens another subscription.
        if (url != null) {
            if (url.isNotEmpty()) {
                LogHelper.info(this, "url: $url")

                // config feed
                val feedConfig = FeedConfig(
                        provider = HttpFeedProvider(
                                feedConfig = HttpFeedConfig(
                                        feedName = "VideoVideoFeed",
                                        url = url,
                                        headerBuilder = BellavexFeed.headerBuilder
                                )
                        )
                )

                // create feed
                allFeed = VideosFeed(feedConfig)

                // Collecting on Dispatchers.Main lets emit assign LiveData.value directly, which
                // must happen on the main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    allFeed?.let {
                        it.openSubscription(object : FlowCollector<ParseResult> {

                            override suspend fun emit(value: ParseResult) {
                                if (value.successful == true) {
                                    LogHelper.info(this@launch, "Aggregated feed refreshed successfully")

                                    allArticleItems.value = value.data as List<ArticleItem>?

                                } else {
                                    val error = value.exception
                                    error?.let {
                                        LogHelper.error(error, error, "Problem loading aggregated feed")
                                    } ?: LogHelper.error(this@launch, "Problem loading aggregated feed")
                                }
                            }
                        })
                    }
                }
            }
        }

    }

    fun getCategoryVideoVideoFeed(id: String): VideosFeed? {

        LogHelper.debug(this,"getCategoryVideoVideoFeed(${id})")
        LogHelper.debug(this,"categoryFeeds.contains(${id.toInt()})")

        // id.toInt() throws NumberFormatException for a non-numeric id such as "abc", before any
        // lookup is made.
        if (!categoryFeeds.contains(id.toInt())) {

            val url = id.toInt().let { Api.getVideoArticleFeedUrl(it) }

            // Nothing is cached when no URL is available, so a later call tries the lookup again.
            if (url == null || url.isEmpty()) return null

            LogHelper.info(this, "url: $url")

            // config feed

            val feedConfig = FeedConfig(
                provider = HttpFeedProvider(
                    feedConfig = HttpFeedConfig(
                        feedName = "VideoVideoFeed$id",
                        url = url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
            // create feed

            id.toInt().let { categoryFeeds.put(it, VideosFeed(feedConfig) ) }


        }

        // Returns the cached feed without subscribing to it, unlike the aggregated feed set up in
        // init.
        return id.toInt().let { categoryFeeds.get(it) }
    }

    fun stopAllVideoFeed() {

        allFeed?.stopFeed()

    }

    fun clearDown() {

        stopAllVideoFeed()

    }

}
