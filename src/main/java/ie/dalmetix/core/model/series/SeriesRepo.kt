/*
 * Keeps one shared list of series items loaded from an HTTP feed and answers lookups by id,
 * publisher, category, show and selection. Call init first: it resets the lists, builds the feed
 * from the API URL and collects its results on the main thread. Each successful load is published
 * to seriesItems, and the signed-in user's favourites are applied to it again. Selection lives in
 * each item's selected LiveData; updateSelected sets those flags, then re-posts seriesItems and
 * following so observers refresh. Some lookups read the feed's seriesList and others read
 * seriesItems, so before the first load they can return null or empty results.
 */
package ie.dalmetix.core.model.series

import androidx.lifecycle.MutableLiveData

import com.renvolia.framework.base.feed.LoadingStrategy

import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.user.BellavexUser

import app.feed2.FeedConfig

import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider

import co.AuthManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import app.log2.LogHelper

/**
 * SeriesRepo
 *
 */
object SeriesRepo {

    var seriesItems: MutableLiveData<List<SeriesItem>> = MutableLiveData()
    /**
     * Holds the currently selected items; only updateSelected assigns it.
     */
    var following: MutableLiveData<ArrayList<SeriesItem>?> = MutableLiveData()
    var feed: SeriesFeed? = null
        private set

    fun init() {
        seriesItems.value = emptyList()
        // Clears the existing list in place without setting a new value, so observers of following
        // are not notified here.
        following.value?.clear()

        LogHelper.info(this, "init()")

        val url = Api.getSeriesFeedUrl()

        // With a null or empty URL no feed is built, so feed keeps its earlier value and the
        // feed-based lookups return null on a first run.
        if (url?.isNotEmpty() == true) {

            LogHelper.info(this, "url: $url")

            val config = HttpFeedConfig(
                feedName = "SeriesFeed",
                url = url,
                headerBuilder = BellavexFeed.headerBuilder
            )
            val provider = HttpFeedProvider(config)
            val feedConfig = FeedConfig(
                loadingStrategy = LoadingStrategy.NETWORK_FALLBACK_TO_DISK,
                provider = provider
            )

            // Each init call replaces the feed with a new instance.
            feed = SeriesFeed(feedConfig)

            // Collect feed results on the main thread
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription(FlowCollector { result ->
                    if (result.successful == true) {
                        LogHelper.info(this, "Series feed refreshed successfully")
                        // The cast is unchecked; a null payload leaves seriesItems null rather
                        // than empty.
                        seriesItems.value = result.data as List<SeriesItem>?
                        // Selections are applied again after each refresh because the new items
                        // arrive with their flags unset. They are only applied when the signed-in
                        // user is a BellavexUser.
                        if (AuthManager.user is BellavexUser) updateSelected(AuthManager.user as BellavexUser)
                    } else {
                        // Logs against the exception when one is present, otherwise logs the
                        // generic message against the repo.
                        result.exception?.let {
                            LogHelper.error(
                                it,
                                it,
                                "Problem loading series feed"
                            )
                        } ?: run {
                            LogHelper.error(
                                this,
                                "Problem loading series feed"
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * stopSeriesFeed
     *
     */
    fun stopSeriesFeed() {
        feed?.stopFeed()
    }

    /**
     * clearDown
     *
     */
    fun clearDown() {
        // Only stops the feed; seriesItems and following keep their last values.
        stopSeriesFeed()
    }

    /**
     * getSeries
     *
     * @param id
     * @see SeriesRepo
     * @return
     */
    fun getSeries(id: Int?) = feed?.getSeries(id)

    /**
     * getSeries
     *
     * @param publisherItem
     * @see SeriesRepo
     * @return
     */
    fun getSeries(publisherItem: PublisherItem?): ArrayList<SeriesItem>? {
        val list = ArrayList<SeriesItem>()
        // Returns null when there is no feed or list yet, and an empty list when nothing matches;
        // a null publisherItem matches series whose publisherId is null.
        feed?.seriesList?.let { seriesList ->
            seriesList.forEach {
                if (it.publisherId == publisherItem?.id) list.add(it)
            }
            return list
        } ?: run {
            return null
        }
    }

    /**
     * getSeries
     *
     * @param categoryItem
     * @see SeriesRepo
     * @return
     */
    fun getSeries(categoryItem: CategoryItem?): ArrayList<SeriesItem>? {
        val list = ArrayList<SeriesItem>()
        feed?.seriesList?.let { seriesList ->
            seriesList.forEach {
                // A null categoryItem makes this test contains(null).
                if (it.categoryIds.contains(categoryItem?.id)) list.add(it)
            }
            return list
        } ?: run {
            return null
        }
    }

    /**
     * getSeries
     *
     * @param showItem
     * @see SeriesRepo
     * @return
     */
    fun getSeries(showItem: ShowItem?): ArrayList<SeriesItem>? {
        val list = ArrayList<SeriesItem>()
        feed?.seriesList?.let { seriesList ->
            seriesList.forEach {
                if (it.showId == showItem?.id) list.add(it)
            }
            return list
        } ?: run {
            return null
        }
    }

    /**
     * getPodcastCategory
     *
     * @param id
     * @return
     */
    fun getPodcastCategory(id: Int?): ArrayList<SeriesItem> {
        val items = arrayListOf<SeriesItem>()

        // Reads the published list, so before the first load this returns an empty list, never
        // null.
        seriesItems.value?.forEach {
            if (it.categoryIds.contains(id)) items.add(it)
        }

        return items
    }

    /**
     * getSeries
     *
     * @return
     */
    fun getSeries() = feed?.seriesList

    /**
     * hasSeries
     *
     * @param publisherId
     * @see SeriesRepo
     * @return
     */
    fun hasSeries(publisherId: Int?): Boolean {
        // publisherId is Int?, so this resolves to the getSeries(id: Int?) overload. It is true
        // whenever feed.getSeries returns non-null for that value and false when no feed exists.
        return getSeries(publisherId) != null
    }

    /**
     * getSeriesSelected
     *
     * @see SeriesRepo
     * @return
     */
    fun getSeriesSelected(): ArrayList<SeriesItem>? {
        // Returns null when seriesItems holds null, otherwise a possibly empty list.
        return seriesItems.value?.let { it1 ->
            val items = ArrayList<SeriesItem>()
            it1.forEach {
                if (it.selected.value == true) items.add(it)
            }
            items
        }
    }

    /**
     * getLikedSeries
     *
     * @see SeriesRepo
     * @return
     */
    fun getLikedSeries(): ArrayList<SeriesItem> {
        // Uses the same filter as getSeriesSelected but returns an empty list instead of null.
        val items = ArrayList<SeriesItem>()

        seriesItems.value?.forEach {
            if (it.selected.value == true) items.add(it)
        }

        return items
    }

    /**
     * isRestricted
     *
     * @param seriesItem
     * @see SeriesRepo
     * @return
     */
    fun isRestricted(seriesItem: SeriesItem?): Boolean {
        // Only paywalled items can be restricted, and only while unpurchased; a null item is never
        // restricted.
        return if (seriesItem?.paywall == true) {
            !RevenueCatManager.isPurchased(seriesItem)
        } else {
            false
        }
    }

    /**
     * updateSelected
     *
     * @param user user whose favourite series are marked as selected
     */
    fun updateSelected(user: BellavexUser?) {
        // Clears every flag first, so series removed from favourites lose their mark. For example,
        // with favourites 3 and 7 and items 1 to 5, only item 3 ends up selected.
        deselectAll()

        // Mark the user's favourite series as selected
        user?.apply {
            getFavourites()?.series?.forEach {
                seriesItems.value?.forEach { seriesItem ->
                    if (seriesItem.id == it.id) {
                        // These value setters require the main thread, so callers of
                        // updateSelected must run there.
                        seriesItem.selected.value = true
                    }
                }
            }
        }
        // Assigning the same list again still notifies observers, so views pick up the changed
        // flags.
        seriesItems.value = seriesItems.value
        following.value = getSeriesSelected()
    }

    /**
     * deselectAll
     *
     */
    fun deselectAll() {
        seriesItems.value?.forEach {
            it.selected.value = false
        }
        CategoryRepo.apply {
            // Re-assigns the category list so category observers refresh too.
            categoryItems.value = categoryItems.value
        }
    }
}
