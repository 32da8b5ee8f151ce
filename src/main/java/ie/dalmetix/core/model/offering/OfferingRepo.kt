/*
 * Holds the app-wide list of offerings as LiveData, filled by an OfferingFeed subscription that
 * init starts. getOffer finds nothing until a successful emit has set the list, and clearDown or
 * stopMoodFeed stops whichever feed is held in feed.
 */
package ie.dalmetix.core.model.offering

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.feed2.ParseResult
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object OfferingRepo {
    var feed: OfferingFeed? = null
        private set
    var offeringItems = MutableLiveData<List<OfferingItem>>(null)

    fun clearDown() {
        stopMoodFeed()
    }

    /**
     * Searches the list in order by externalId. It returns null when no list has arrived or
     * nothing matches, and a null externalId matches items whose externalId is null.
     */
    fun getOffer(externalId: String?): OfferingItem? {
        return offeringItems.value?.find { it.externalId == externalId }
    }

    fun init() {
        // Each call creates a new LiveData, so observers on the previous instance get no further
        // updates and have to read offeringItems again after init.
        offeringItems = MutableLiveData<List<OfferingItem>>(null)

        LogHelper.info(this, "init()")
        val url = Api.getOfferingFeedUrl()
        if (url.isNullOrEmpty())
            return

        // With no URL, or with RevenueCat disabled, init stops before this point, leaving feed
        // unchanged and the list null.
        if (!RevenueCatManager.enabled) {
            return
        }

        LogHelper.info(this, "url: $url")
        feed = OfferingFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    HttpFeedConfig(
                        feedName = "OfferingFeed",
                        url = url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )
        // The collection runs on the main dispatcher, which lets emit set LiveData.value directly.
        CoroutineScope(Dispatchers.Main).launch {

            feed?.openSubscription(object : FlowCollector<ParseResult> {
                override suspend fun emit(value: ParseResult) {
                    // A null successful flag is treated as a failure.
                    if (value.successful == true) {
                        LogHelper.info(this@launch, "Mood feed refreshed successfully")
                        offeringItems.value = value.data as List<OfferingItem>?
                    } else {
                        val error = value.exception
                        if (error != null)
                            LogHelper.error(error, error, "Problem loading offering feed")
                        else
                            LogHelper.error(this@launch, "Problem loading offering feed")
                    }
                }
            })
        }
    }

    fun stopMoodFeed() {
        feed?.stopFeed()
    }
}
