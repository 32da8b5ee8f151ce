/*
 * Reads each fetched alert stream as JSON into an AlertResponse and returns its data in the
 * ParseResult, so the base feed delivers a list of AlertItem.
 */
package ie.dalmetix.core.model.alert

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class AlertFeed(feedConfig: FeedConfig) : BellavexFeed<List<AlertItem>>(feedConfig) {

    // Values
    private var alerts: List<AlertItem>? = null

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {

        val streamReader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gsonBuilder = GsonBuilder()
        // Gson skips transient fields, so they keep their defaults and are never read from the
        // JSON.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        val gson = gsonBuilder.create()
        val result = gson.fromJson(streamReader, AlertResponse::class.java)

        handlerResult.data = result.data
        return handlerResult
    }
}
