/*
 * Parses a JSON search response from the feed's input stream and turns it into one flat list of
 * headed sections for display. onParseData is the entry point: Gson decodes a SearchResponse, its
 * data is kept in searchListItem, and createAggregatedList builds the sections from it. The
 * sections are series, then episodes (capped at three plus a "see more" button), then stations
 * with music streams left out. aggregatedList is one shared list that is cleared and refilled in
 * place on each non-null parse and handed back through handlerResult.data.
 */
package ie.dalmetix.core.model.search

import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.res2.StringIds
import app.log2.LogHelper

import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesListItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamListItem
import ie.dalmetix.core.model.strings.StringRepo

import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class SearchFeed(feedConfig: FeedConfig) : BellavexFeed<List<BaseItem>>(feedConfig) {

    /**
     * Holds the data of the last response that decoded to non-null; podcasts reads from it.
     */
    var searchListItem: SearchListItem? = null
    /**
     * The same list object is returned on every parse, so a caller holding the reference sees its
     * contents replaced by the next successful parse.
     */
    var aggregatedList: MutableList<BaseItem> = mutableListOf()

    /**
     * Empty list until a response has been parsed, or when the response carried no podcast list.
     */
    public val podcasts get() = searchListItem?.podcast ?: emptyList()

    /**
     * Each section is skipped when its list is null or empty, and a null item yields an empty
     * list. Section order is fixed by the order of the blocks below.
     */
    private fun createAggregatedList(item: SearchListItem?): List<BaseItem> {
        val baseItemList: ArrayList<BaseItem> = ArrayList()
        LogHelper.debug(this, "createAggregatedList()")

        item?.apply {

            LogHelper.debug(this, "Add podcasts...")

            series?.run {
                if (isNotEmpty()) {
                    baseItemList.add(TitleItem(StringRepo.get(StringIds.search_series_title)))
                    baseItemList.add(SeriesListItem().apply { list.addAll(this@run) })
                }
            }

            podcast?.run {
                if (isNotEmpty()) {
                    LogHelper.debug(this, "Size: ${this.size}")
                    baseItemList.add(TitleItem(StringRepo.get(StringIds.search_episodes_title)))

                    // Example: five podcasts give a title, the first three, then a ButtonItem with
                    // 0. Exactly three give the title and all three, with no button.
                    if (this.size > 3) {
                        baseItemList.addAll(this.take(3))
                        baseItemList.add(ButtonItem(StringRepo.get(StringIds.feed_see_more), 0))
                    } else {
                        baseItemList.addAll(this)
                    }
                }
            }

            stream?.run {
                // If every stream has streamType "music", the list is empty and no stations
                // heading is added.
                val streams = this.filter { it.streamType != "music" }
                if (streams.isNotEmpty()) {
                    baseItemList.add(TitleItem(StringRepo.get(StringIds.search_stations_title)))
                    baseItemList.add(StreamListItem().apply { this.list.addAll(streams) })
                }
            }
        }

        LogHelper.debug(this, "baseItemList.size: ${baseItemList.size}")
        return baseItemList
    }

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        // Transient and static fields of the response classes are never filled from JSON.
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
            .create()
        val searchResponse: SearchResponse? = gson.fromJson(reader, SearchResponse::class.java)

        // fromJson returns null on an empty stream. searchListItem and aggregatedList then keep
        // the previous parse's values, and that earlier list is returned again.
        searchResponse?.run {
            searchListItem = searchResponse.data
            aggregatedList.clear()
            aggregatedList.addAll(createAggregatedList(searchListItem))
        }

        handlerResult.data = aggregatedList
        return handlerResult
    }

}
