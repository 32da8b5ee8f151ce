/*
 * Loads a paged podcast list from JSON and keeps every page in one mutable list that callers read
 * through filters. loadFirstPage and loadNextPage point the shared provider config at a page URL,
 * stop the feed and restart it on the main dispatcher. onParseData parses each response with Gson
 * and keeps it for its next link. It then clears or appends to the list, depending on whether the
 * provider URL equals the remembered nextUrl. filterSortInfo controls the insertion order when a
 * page is added and which items are returned.
 */
package ie.dalmetix.core.model.podcasts

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.log2.LogHelper
import app.showdetail.ShowDetailFeed
import com.google.gson.GsonBuilder
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.gson.PostProcessingEnabler
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PodcastsFeed(feedConfig: FeedConfig) : BellavexFeed<List<PodcastItem>>(feedConfig), ShowDetailFeed<PodcastItem> {

    /**
     * Written only by loadNextPage. onParseData compares the provider URL with it: a match means
     * append, and anything else means clear first.
     */
    private var nextUrl : String? = null

    var podcastsResponse : PodcastsResponse? = null

    val podcastList = mutableListOf<PodcastItem>()

    /**
     * Read when each page is parsed and again on every filtered read, so a sort change affects
     * only pages parsed after it.
     */
    var filterSortInfo : SeriesFilterSortInfo = SeriesFilterSortInfo()

    fun clearItems(){
        podcastList?.clear()
    }

    /**
     * The first true flag wins, checked in the order played, downloaded, not downloaded. With
     * filterPlayed and filterDownloaded both set, every played item is returned, downloaded or
     * not.
     */
    fun getFilteredItems() : List<PodcastItem>{
        return when {
            filterSortInfo.filterPlayed -> podcastList?.filter { it.isPlayed() } as MutableList<PodcastItem>
            filterSortInfo.filterDownloaded -> podcastList?.filter { item -> item.downloadFileUri != null } as MutableList<PodcastItem>
            filterSortInfo.filterNotDownloaded -> podcastList?.filter { item -> item.downloadFileUri == null } as MutableList<PodcastItem>
            else -> podcastList
        }
    }

    fun getItems(): List<PodcastItem> = podcastList

    /**
     * Matches a case-sensitive substring of publishedAt. Items whose publishedAt is null are left
     * out.
     */
    fun getItemsByDate(date: String): List<PodcastItem>? {
        return podcastList?.filter { it.publishedAt?.contains(date, false) == true } as MutableList<PodcastItem>?
    }

    override fun hasNextPage(): Boolean {
        // Needs both a next link in the last response and a non-empty list, so an empty first page
        // reports no further pages even if a next link exists.
        return podcastsResponse?.links?.next != null && podcastList?.isNotEmpty() == true
    }

    fun loadFirstPage(url: String?) {
        LogHelper.debug(this, "loadFirstPage($url)")
        url ?: return
        // Mutates the provider's shared config, so the restarted feed fetches this URL. Unless it
        // equals the last next-page URL, the parse clears the list.
        this.feedConfig.provider.feedConfig.url = url
        CoroutineScope(Dispatchers.Main).launch {
            LogHelper.debug(this, "Start PodcastFeed")
            stopFeed()
            startFeedAsync(this).collect { result ->
                if (result.successful == true) {
                    LogHelper.debug(this, "PodcastFeed [${result.successful}]")
                }
            }
        }
    }

    override fun loadNextPage() {
        val nextUrl = podcastsResponse?.links?.next
        nextUrl ?: return
        LogHelper.debug(nextUrl, "loadNextPage($nextUrl)")
        // Stored so that onParseData finds the provider URL equal to nextUrl and appends this page
        // instead of clearing.
        this.nextUrl = nextUrl
        feedConfig.provider.feedConfig.url = nextUrl
        LogHelper.debug(nextUrl, feedConfig.provider.feedConfig.headerBuilder.toString())
        CoroutineScope(Dispatchers.Main).launch {
            LogHelper.debug(this, "Start PodcastFeed")
            stopFeed()
            startFeedAsync(this).collect { result ->
                if (result.successful == true) {
                    LogHelper.debug(this, "PodcastFeed [${result.successful}]")
                }
            }
        }
    }

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {

        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))

        val response = GsonBuilder().apply {
            registerTypeAdapterFactory(PostProcessingEnabler())
            excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        }.create().fromJson(
            reader,
            PodcastsResponse::class.java
        )

        // Stored even when data is null, so hasNextPage and loadNextPage always follow the latest
        // response's links.
        podcastsResponse = response

        // A response with no data leaves the current list untouched. A first-page URL clears the
        // list; a next-page URL adds to it, so pages accumulate in arrival order, or with the
        // oldest-first sort the reverse of it: the new, older page goes in front, reversed.
        podcastsResponse?.data?.also { data ->
            if (feedConfig.provider.feedConfig.url != nextUrl) podcastList?.clear()
            // Example with sortOldNew: the list holds [A,B] and the next page brings [C,D].
            // Inserting [D,C] at index 0 gives [D,C,A,B].
            if (filterSortInfo.sortOldNew) podcastList?.addAll(0, data.reversed()) else podcastList?.addAll(data)
            // Runs over the whole list, not only the new page, so earlier items are processed
            // again on every page.
            podcastList?.forEach { item -> DownloadManager2.applyContentUriAndThumbnail(item) }
        }

        // Apply filter settings
        when {
            filterSortInfo.filterPlayed -> handlerResult.data =
                podcastList?.filter { it.isPlayed() } as MutableList<PodcastItem>

            filterSortInfo.filterDownloaded -> handlerResult.data =
                podcastList?.filter { item -> item.downloadFileUri != null } as MutableList<PodcastItem>

            filterSortInfo.filterNotDownloaded -> handlerResult.data =
                podcastList?.filter { item -> item.downloadFileUri == null } as MutableList<PodcastItem>

            else -> handlerResult.data = podcastList
        }

        // Without a filter this is podcastList itself, not a copy, so later pages change the list
        // a caller already holds.
        handlerResult.data = getFilteredItems()

        return handlerResult
    }

}
