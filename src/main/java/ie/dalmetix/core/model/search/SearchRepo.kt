/*
 * Singleton state for the search screen, published as a complete list through the searchItems
 * LiveData. init must run first: it creates the lateinit SearchFeed, loads recent results from a
 * cache file, and publishes the default list. The default list has recent results, podcasts,
 * publishers and music sections, each followed by a "more" button unless its expand flag is set.
 * clearSearch and the expand methods rebuild that default list. executeSearch points the feed at a
 * search URL, restarts it in a main-thread coroutine, publishes parsed results and sends an
 * analytics event. addRecentResult moves an item to the end of the recent list and persists it.
 */
package ie.dalmetix.core.model.search

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.renvolia.framework.analytics.Analytics

import app.feed2.FeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import app.res2.StringIds

import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.moods.MoodListItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastListItem
import ie.dalmetix.core.model.publishers.PublisherListItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesListItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowListItem
import ie.dalmetix.core.model.strings.StringRepo

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SearchRepo {

    /**
     * Assigned only in init; executeSearch and getPodcasts throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var feed: SearchFeed
    /**
     * Every update replaces the whole list through setValue, which LiveData only allows on the
     * main thread. init, clearSearch, the expand methods and the feed collector all must run
     * there.
     */
    public var searchItems = MutableLiveData<List<BaseItem>>()

    /**
     * While a flag is true its section is built without the "more" button. init and clearSearch
     * reset all three to false.
     */
    var expandPodcasts        = false
    var expandPublishers      = false
    var expandMood            = false
    /**
     * Kept in insertion order, with a repeated item moved to the end. It is saved with Java
     * serialization, so the write throws, and the exception is swallowed, if an element is not
     * Serializable.
     */
    public  var recentSearchItems     = ArrayList<BaseItem>()
    /**
     * The sections are concatenated in this order: recent results, podcasts, publishers, music.
     */
    private fun createDefaultList(): List<BaseItem> {
        val baseITemList = ArrayList<BaseItem>()

        baseITemList.addAll(createRecentResultsList())
        baseITemList.addAll(createPodcastsList())
        baseITemList.addAll(createPublisherList())
        baseITemList.addAll(createMusicList())

        return baseITemList
    }

    private fun createMusicList(): List<BaseItem> {
        var baseITemList = ArrayList<BaseItem>()

        // An empty heading is used if the string lookup returns null. Each section's button
        // carries its own number: 4 here, 5 for podcasts, 3 for publishers.
        baseITemList.add(TitleItem(StringRepo.get(StringIds.liked_title_stream) ?: ""))
        baseITemList.add(MoodListItem())
        if (expandMood.not()) {
            baseITemList.add(ButtonItem(StringRepo.get(StringIds.more), 4))
        }

        return baseITemList
    }

    private fun createPodcastsList(): List<BaseItem> {
        var baseITemList = ArrayList<BaseItem>()

        baseITemList.add(TitleItem(StringRepo.get(StringIds.show_tab_podcasts) ?: ""))
        baseITemList.add(PodcastListItem())
        if (expandPodcasts.not()) {
            baseITemList.add(ButtonItem(StringRepo.get(StringIds.more), 5))
        }

        return baseITemList
    }

    private fun createPublisherList(): List<BaseItem> {
        var baseITemList = ArrayList<BaseItem>()

        baseITemList.add(TitleItem(StringRepo.get(StringIds.podcasts_title_publishers) ?: ""))
        baseITemList.add(PublisherListItem())
        if (expandPublishers.not()) {
            baseITemList.add(ButtonItem(StringRepo.get(StringIds.more), 3))
        }

        return baseITemList
    }

    /**
     * Items are grouped by type, not by recency. Example: recent [Article A, Podcast P, Series S]
     * gives the title, P, a SeriesListItem holding S, then A. The "Recent Results" heading is
     * added even when nothing is recent.
     */
    private fun createRecentResultsList(): List<BaseItem> {
        val baseITemList = ArrayList<BaseItem>()

        LogHelper.debug(this, "createRecentResultsList()")
        baseITemList.add(TitleItem("Recent Results"))

        // Grab podcasts
        recentSearchItems.filterIsInstance<PodcastItem>()
            .apply {
                if (isNotEmpty()) {
                    baseITemList.addAll(this)
                }
            }

        recentSearchItems.filterIsInstance<SeriesItem>()
            .apply {
                if (isNotEmpty()) baseITemList.add(SeriesListItem().also { it.list.addAll(this) })
            }

        recentSearchItems.filterIsInstance<ShowItem>()
            .apply {
                if (isNotEmpty()) baseITemList.add(ShowListItem().also { it.list.addAll(this) })
            }

        recentSearchItems.filterIsInstance<ArticleItem>()
            .apply {
                if (isNotEmpty()) baseITemList.addAll(this)
            }

        return baseITemList
    }

    /**
     * The file lives in the app's cache directory, which Android may clear; a missing file just
     * means no recent results.
     */
    private fun getRecentResultsFilePath(context: Context) = "${context.cacheDir}/recent_search_results.bin"

    /**
     * Any failure (missing file, unreadable content, empty file) is ignored and leaves
     * recentSearchItems as it was, which after init is empty.
     */
    private fun readRecentResults(context: Context) {
        LogHelper.debug(this, "readRecentResults()")
        try {
            ObjectInputStream(FileInputStream(getRecentResultsFilePath(context)))
                .apply {
                    recentSearchItems = readObject() as ArrayList<BaseItem>
                    close()
                }
        } catch (e: Exception) { /* NOP */ }
    }

    /**
     * Opening FileOutputStream truncates the file. With an empty list nothing is written, so the
     * next read hits end of file and yields no recent results.
     */
    private fun writeRecentResults(context: Context) {
        try {
            LogHelper.debug(this, "writeRecentResults()")
            ObjectOutputStream(FileOutputStream(getRecentResultsFilePath(context)))
                .apply {
                    if (recentSearchItems.isNotEmpty()) {
                        writeObject(recentSearchItems)
                    }
                    close()
                }
        } catch (e: Exception) { /* NOP */ }
    }

    /**
     * contains and remove use equals. Example: [A, B, C] plus B becomes [A, C, B]. With a null
     * context the change stays in memory only.
     */
    public fun addRecentResult(recentResult: BaseItem, context: Context?) {
        LogHelper.debug(this, "addRecentResult($recentResult)")
        if (recentSearchItems.contains(recentResult)) {
            LogHelper.debug(this, "Remove existing...")
            recentSearchItems.remove(recentResult)
        }

        LogHelper.debug(this, "Add...")
        recentSearchItems.add(recentResult)
        context?.run {
            writeRecentResults(this)
        }
    }

    /**
     * Drops any search results and returns to the default list with every section collapsed.
     */
    public fun clearSearch() {

        LogHelper.debug(this, "clearSearch()")
        expandPodcasts = false
        expandPublishers = false
        expandMood = false
        searchItems.value = createDefaultList()
    }

    /**
     * A null string does nothing. An empty string starts no search but still sends the analytics
     * event, as does a string for which no URL is built.
     */
    public fun executeSearch(searchString: String?) {
        LogHelper.debug(this, "executeSearch($searchString)")
        searchString?.run {
            if (searchString.isNotEmpty()) {
                Api.getSearchFeedUrl(searchString)?.run {
                    // The URL is written into the feed's shared provider config before the
                    // restart, so the restarted feed requests this search.
                    feed.feedConfig.provider.feedConfig.url = this
                    // Dispatchers.Main keeps the searchItems.value writes below on the main
                    // thread.
                    CoroutineScope(Dispatchers.Main).launch {

                        LogHelper.debug(this, "Start SearchFeed")

                        // The feed is stopped first, then started again with the new URL.
                        feed.stopFeed()

                        feed.startFeedAsync(this).collect {
                            // Unsuccessful results are ignored and the current list stays. A
                            // successful result without data falls back to the default list.
                            if (it.successful == true) {
                                LogHelper.debug(this, "SearchFeed [${it.successful}]")
                                it.data?.run {
                                    searchItems.value = this as List<BaseItem>?
                                } ?: run {
                                    searchItems.value = createDefaultList()
                                }

                            }
                        }
                    }
                }
            }

            val event = Analytics.newEvent(BellaVexAnalytics.Event.SEARCH_REQUEST, null)
            event.putValue(BellaVexAnalytics.PlaceHolder.AUDIO_PLAYING, BellaVexAnalytics.isPlaying)
            event.putValue(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName)
            event.putValue(BellaVexAnalytics.PlaceHolder.SEARCH_STRING, searchString)
            Analytics.sendAnalyticEvent(event)
        }
    }

    /**
     * Each expand method sets its flag and republishes the default list, so that section loses its
     * "more" button until clearSearch or init.
     */
    fun expandMood() {
        expandMood = true
        searchItems.value = createDefaultList()
    }

    fun expandPodcasts() {
        expandPodcasts = true
        searchItems.value = createDefaultList()
    }

    fun expandPublishers() {
        expandPublishers = true
        searchItems.value = createDefaultList()
    }

    /**
     * Returns the podcasts of the last parsed search, or an empty list before any search.
     */
    fun getPodcasts() = feed.podcasts

    /**
     * The order matters: state is reset, the feed is built, recent results are read, and only then
     * is the default list published, so it includes the loaded recent items.
     */
    fun init(context: Context) {
        searchItems.value = emptyList()
        recentSearchItems.clear()
        expandPodcasts = false
        expandPublishers = false
        expandMood = false

        LogHelper.info(this, "init()")
        // The feed is named after the SearchFeed class with version 0. Its URL is left unset until
        // executeSearch supplies one.
        feed = SearchFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    app.http.FeedConfig(
                        feedName = SearchFeed::class.java.simpleName,
                        version = 0,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )

        readRecentResults(context)

        searchItems.value = createDefaultList()
    }
}
