/*
 * Loads three per-show lists (podcasts, series and listen-back) from HTTP feeds and publishes them
 * through LiveData. init clears the held lists, rebuilds each feed from a URL that Api derives
 * from the given show, then starts the feeds together in a main-thread coroutine. Only when the
 * feed set reports that all feeds have finished and all succeeded is each LiveData given a fresh
 * ArrayList copied from its feed. The feeds and lists are shared singleton state, so each init
 * call replaces the previous show's feeds.
 */
package ie.dalmetix.core.model.showdetail

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import com.renvolia.framework.feed.startFeedsAsync
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastsFeed
import ie.dalmetix.core.model.series.SeriesFeed
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShowDetailRepo {
    /**
     * Each feed field stays null when Api gives no URL for that feed for the current show.
     */
    var podcastsFeed: PodcastsFeed? = null
    var seriesFeed: SeriesFeed? = null
    var listenBackFeed: PodcastsFeed? = null

    /**
     * Each value is replaced by a new list after a fully successful load, rather than mutated, so
     * observers are notified.
     */
    var podcasts = MutableLiveData<MutableList<PodcastItem>>()
    var series = MutableLiveData<MutableList<SeriesItem>>()
    var listenBack = MutableLiveData<MutableList<PodcastItem>>()

    /** Set to close an open show page (the page observes it); nothing in the app sets it yet. */
    @JvmField val ListenBack = MutableLiveData<Unit>()

    /**
     * The lists are cleared in place, which does not notify observers; they see new data only when
     * the values are reassigned after loading.
     */
    fun init(showItem: ShowItem) {
        podcasts.value?.clear()
        series.value?.clear()
        listenBack.value?.clear()

        // Each getter returns early when no URL is available, leaving that feed null for this
        // show.
        podcastsFeed = null
        seriesFeed = null
        listenBackFeed = null
        getPodcasts(showItem)
        getSeries(showItem)
        getListenBack(showItem)

        // Runs on the main dispatcher because LiveData values are assigned directly with value,
        // which must happen on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // Entries may be null when a getter returned early for lack of a URL.
            val feeds = listOf(
                podcastsFeed,
                seriesFeed,
                listenBackFeed
            )
            startFeedsAsync(this, feeds).run {
                // Results are published only once every feed has finished loading
                channel.collect {
                    // Each emission re-checks completion, so emissions that arrive while feeds are
                    // still loading publish nothing.
                    if (hasLoadedAllFeeds()) {
                        LogHelper.debug(this, "Feeds finished loading")
                        // If any feed failed, none of the three lists is republished, so all keep
                        // their cleared contents.
                        if (!haveAllFeedsLoadedSuccessfully()) {
                            LogHelper.error(this, "Not all feeds were able to load")
                        } else {
                            LogHelper.debug(this, "All feeds loaded successfully")
                            // A null feed or a null podcastList gives an empty list here rather
                            // than null.
                            podcasts.value = ArrayList<PodcastItem>().also { podcastItems ->
                                podcastsFeed?.podcastList?.let {
                                    podcastItems.addAll(it)
                                }
                            }

                            series.value = ArrayList<SeriesItem>().also { seriesItems ->
                                seriesFeed?.seriesList?.let {
                                    seriesItems.addAll(it)
                                }
                            }

                            listenBack.value = ArrayList<PodcastItem>().also { listenBackItems ->
                                listenBackFeed?.podcastList?.let {
                                    listenBackItems.addAll(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getPodcasts(showItem: ShowItem) {
        // Returning here leaves podcastsFeed null, because init reset it just before this call.
        val url = Api.getPodcastsByShowFeedUrl(showItem) ?: return

        LogHelper.info(this@ShowDetailRepo, "url: $url")
        // All three feeds share BellavexFeed.headerBuilder, so every request carries the same
        // headers.
        podcastsFeed = PodcastsFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    feedConfig = HttpFeedConfig(
                        "PodcastsFeed",
                        url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )
    }

    private fun getSeries(showItem: ShowItem) {
        val url = Api.getSeriesByPublisherFeedUrl(showItem) ?: return

        LogHelper.info(this@ShowDetailRepo, "url: $url")
        seriesFeed = SeriesFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    feedConfig = HttpFeedConfig(
                        "SeriesFeed",
                        url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )
    }

    private fun getListenBack(showItem: ShowItem) {
        val url = Api.getListenBackByShowFeedUrl(showItem) ?: return

        LogHelper.info(this@ShowDetailRepo, "url: $url")
        // Listen-back uses the same PodcastsFeed parsing as podcasts; only the URL differs.
        listenBackFeed = PodcastsFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    feedConfig = HttpFeedConfig(
                        "PodcastsFeed",
                        url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )
    }
}
