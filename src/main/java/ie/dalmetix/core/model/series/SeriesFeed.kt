/*
 * Parses the series feed with Gson and keeps the last parsed list in the feed object, where
 * getSeries looks up one series by id.
 */
package ie.dalmetix.core.model.series

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * The series list from the content API ({"data": [...]}). A payload that does not parse keeps
 * the list from the previous load.
 */
class SeriesFeed(feedConfig: FeedConfig) : BellavexFeed<List<SeriesItem>>(feedConfig) {

    var seriesList: List<SeriesItem>? = null
        private set

    /**
     * A linear search; before any successful load it returns null.
     */
    fun getSeries(id: Int?): SeriesItem? = seriesList?.find { it.id == id }

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()
        val response: SeriesResponse? = gson.fromJson(reader, SeriesResponse::class.java)
        response?.data?.let { seriesList = it }
        // The result carries the kept list, so a first load that fails to parse delivers null.
        handlerResult.data = seriesList
        return handlerResult
    }
}
