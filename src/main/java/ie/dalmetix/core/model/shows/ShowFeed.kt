/*
 * Parses the shows response into ShowItems and keeps the last parsed list for lookups by id.
 * onParseData reads the provider stream as JSON with Gson, skipping transient fields, stores
 * ShowResponse.data and returns it in the parse result; getShow then searches that list.
 */
package ie.dalmetix.core.model.shows

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class ShowFeed(feedConfig: FeedConfig) : BellavexFeed<List<ShowItem>>(feedConfig) {
    private var showList : List<ShowItem>? = null

    /**
     * A null showId never matches, because getId always returns a string.
     */
    fun getShow(showId: String?): ShowItem? = showList?.find { it.getId() == showId }

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()
        val showResponse: ShowResponse? = gson.fromJson(reader, ShowResponse::class.java)
        // A null response keeps the previous list, which is returned again as the result data.
        if (showResponse != null) {
            showList = showResponse.data
        }
        handlerResult.data = showList
        return handlerResult
    }
}
