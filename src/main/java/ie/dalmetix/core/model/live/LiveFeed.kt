/*
 * Parses each fetched stream as JSON into a LiveResponse with Gson, ignoring transient fields, and
 * returns that response's data as the ParseResult payload.
 */
package ie.dalmetix.core.model.live

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class LiveFeed(feedConfig: FeedConfig) : BellavexFeed<LiveItem>(feedConfig) {

    private var liveItem: LiveItem? = null

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {
        val liveDataReader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(
                Modifier.TRANSIENT
            )
            .create()
        val response = gson.fromJson(liveDataReader, LiveResponse::class.java)
        // A null response leaves liveItem unchanged, so the previously parsed item is returned
        // again rather than null.
        response?.let { liveResponse ->
            liveItem = liveResponse.data
        }
        handlerResult.data = liveItem
        return handlerResult
    }

}
