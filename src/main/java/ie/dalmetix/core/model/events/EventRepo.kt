/*
 * Fetches the event feed over HTTP and builds the events page from it. init creates the feed only
 * for a non-empty URL, then subscribes on the main thread. Every result, whether success or
 * failure, triggers createEventPageList, which publishes a banner followed by events grouped by
 * month. A failed refresh leaves eventItems at its last good value. clearDown stops the feed.
 */
package ie.dalmetix.core.model.events

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.banners.BannerRepo
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.misc.TitleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper

object EventRepo {
    var eventItems: List<EventItem>? = null
    var feed: EventFeed? = null
        private set

    var eventPageItems = MutableLiveData(listOf<Any>())
    val eventPageList get() = eventPageItems

    fun clearDown() {
        stopEventFeed()
    }

    fun init() {
        LogHelper.info(this, "init()")
        // A null or empty URL creates no feed, and eventPageItems stays an empty list.
        Api.getEventFeedUrl()?.let { eventFeedUrl ->
            if (eventFeedUrl.isEmpty()) return
            LogHelper.info(this, "url: $eventFeedUrl")
            val config = HttpFeedConfig(
                    url = eventFeedUrl,
                    headerBuilder = BellavexFeed.headerBuilder,
                    feedName = "EventFeed"
            )
            feed = EventFeed(
                    FeedConfig(
                            provider = HttpFeedProvider(
                                    config
                            )
                    )
            )
            // Runs on Main so that createEventPageList can set LiveData.value directly.
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription { result ->
                    if (result.successful == true) {
                        LogHelper.info(this@launch, "Event feed refreshed successfully")
                        // The cast is unchecked; the list comes from EventFeed's parse result.
                        eventItems = result.data as List<EventItem>?
                    } else {
                        val ex = result.exception
                        if (ex != null)
                            LogHelper.error(ex, ex, "Problem loading event feed")
                        else LogHelper.error(this@launch, "Problem loading event feed")
                    }
                    // Also runs on failure, so the banner can still refresh using the previous
                    // events.
                    createEventPageList()
                }
            }

        }
    }

    fun stopEventFeed() {
        feed?.stopFeed()
    }

    /**
     * Builds the page list: an optional banner, then the events grouped under month titles.
     */
    fun createEventPageList() {
        LogHelper.debug(this, "createEventPageList()")
        val pageList = ArrayList<Any>()
        // The article banner, when available, always comes first.
        BannerRepo.getBanner("article")?.let {
            LogHelper.debug(this@EventRepo, "Add banner")
            pageList.add(it)
        }

        // A title is added whenever the month changes. For example, months May, May, June give
        // Title(May), e1, e2, Title(June), e3. Events must therefore arrive sorted by month to get
        // one heading per month, and an event with a null month gets no title.
        var lastMonth: String? = null
        eventItems?.forEach {
            if (lastMonth == null || lastMonth != it.happeningAtMonth) {
                lastMonth = it.happeningAtMonth
                lastMonth?.let { nonNullMonth ->
                    pageList.add(TitleItem(nonNullMonth))
                }
            }
            LogHelper.debug(this@EventRepo, "Add event (${it.title})")
            pageList.add(it)
        }
        eventPageItems.value = pageList
    }
}
