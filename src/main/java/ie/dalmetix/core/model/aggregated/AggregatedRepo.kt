/*
 * Holds the aggregated feeds: one all-items feed started by init, and per-category feeds created
 * on demand and cached by numeric category id. init builds the all-items feed from Api's URL and
 * subscribes to it on the main dispatcher. Each successful result is published into
 * allAggregatedItems, while a failure is only logged. stopAllAggregatedFeed and clearDown stop
 * only the all-items feed, and only after init has assigned it.
 */
package ie.dalmetix.core.model.aggregated

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper

object AggregatedRepo {

    val categoryFeeds = SparseArray<AggregatedFeed>()
    var allAggregatedItems = MutableLiveData<List<BaseItem>?>()
    lateinit var allFeed: AggregatedFeed
        private set

    fun clearDown() = stopAllAggregatedFeed()

    /**
     * id must be a decimal integer string, or toInt throws NumberFormatException. An empty URL
     * returns null, a null URL leaves the cache empty for that id so get returns null, and later
     * calls return the same cached feed.
     */
    fun getCategoryAggregatedFeed(id: String): AggregatedFeed? {
        LogHelper.debug(this, "getCategoryAggregatedFeed($id)")
        val catId = id.toInt()
        if (categoryFeeds.contains(catId).not()) {
            Api.getAggregatedFeedUrl(catId)?.let { url ->
                if (url.isNotEmpty()) {
                    LogHelper.info(this, "url: $url")
                    val feedConfig = HttpFeedConfig(
                        feedName = "AggregatedFeed$id",
                        url = url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                    categoryFeeds.put(
                        catId,
                        AggregatedFeed(
                            feedConfig = FeedConfig(
                                provider = HttpFeedProvider(feedConfig)
                            )
                        )
                    )
                }
                else return null
            }
        }
        return categoryFeeds.get(catId)
    }

    fun init() {
        LogHelper.info(this, "init()")
        // A null or empty URL creates nothing and leaves allFeed uninitialized, which is why
        // stopAllAggregatedFeed checks isInitialized.
        Api.getAggregatedFeedUrl()?.let { url ->
            if (url.isNotEmpty()) {
                LogHelper.info(this, "url: $url")

                val feedConfig = HttpFeedConfig(
                    feedName = "AggregatedFeed",
                    url = url,
                    headerBuilder = BellavexFeed.headerBuilder
                )

                allFeed = AggregatedFeed(
                    feedConfig = FeedConfig(
                        provider = HttpFeedProvider(feedConfig)
                    )
                )

                // Setting LiveData.value must happen on the main thread, so the subscription is
                // launched on Dispatchers.Main.
                CoroutineScope(Dispatchers.Main).launch {
                    allFeed.openSubscription { result ->
                        if (result.successful == true) {
                            LogHelper.info(this, "Aggregated feed refreshed successfully")
                            // The cast checks only that the data is a List, so a value of any
                            // other type throws ClassCastException here.
                            allAggregatedItems.value = result.data as List<BaseItem>?
                        }
                        else {
                            // The exception is logged when one is attached, and a plain message
                            // otherwise; allAggregatedItems keeps its previous value on failure.
                            result.exception?.let {
                                LogHelper.error(it, it, "Problem loading aggregated feed")
                            }
                            ?: LogHelper.error(this, "Problem loading aggregated feed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing if init never assigned allFeed, e.g. when no URL was available.
     */
    fun stopAllAggregatedFeed() {
        if (::allFeed.isInitialized) allFeed.stopFeed()
    }

}
