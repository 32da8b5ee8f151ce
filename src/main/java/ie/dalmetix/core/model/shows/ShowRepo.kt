/*
 * Owns the single ShowFeed and publishes its parsed shows through LiveData. init resets the list
 * to empty, builds the feed from the Api URL and subscribes on the main thread, replacing
 * showItems on each successful update and logging failures. getShow delegates lookups to the feed,
 * and clearDown stops it.
 */
package ie.dalmetix.core.model.shows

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

object ShowRepo {
    var feed: ShowFeed? = null
        private set
    internal var showItems: MutableLiveData<List<ShowItem>?> = MutableLiveData()

    fun init() {
        showItems.value = emptyList()

        LogHelper.info(this@ShowRepo, "init()")
        // On a null or empty URL the method stops here, so any feed built by an earlier call stays
        // in place.
        val url = Api.getShowFeedUrl() ?: return
        if (url.isEmpty()) {
            return
        }

        LogHelper.info(this@ShowRepo, "url: $url")
        feed = ShowFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    feedConfig = HttpFeedConfig(
                        "ShowFeed",
                        url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription {
                if (it.successful == true) {
                    LogHelper.info(this, "Show feed refreshed successfully")
                    // The data is the list that ShowFeed.onParseData stored.
                    showItems.value = it.data as List<ShowItem>?
                } else {
                    val exception = it.exception
                    if (exception != null) {
                        LogHelper.error(exception, exception, "Problem loading show feed")
                    } else {
                        LogHelper.error(this, "Problem loading show feed")
                    }
                }
            }
        }
    }

    fun getShow(showId: String?): ShowItem? = feed?.getShow(showId)

    /**
     * A null id becomes "null", which matches a show whose own id is null, since getId also gives
     * "null".
     */
    fun getShow(showId: Int?): ShowItem? = feed?.getShow(showId.toString())

    fun clearDown() {
        stopShowFeed()
    }

    fun stopShowFeed() {
        feed?.stopFeed()
    }
}
