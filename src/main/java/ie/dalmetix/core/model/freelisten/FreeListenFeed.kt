package ie.dalmetix.core.model.freelisten

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class FreeListenFeed(feedConfig: FeedConfig) : BellavexFeed<List<FreeListenItem>>(feedConfig = feedConfig) {

    /*
        Abstract and override methods
     */

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {

        // Get the data from the stream
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))

        // To ignore transient fields
        val builder = GsonBuilder()
        // Transient fields are left out of the JSON mapping, so they keep their Kotlin defaults.
        builder.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        val gson = builder.create()

        // convert the response to a list of freeListen items
        freeListens = gson.fromJson(reader, FreeListenResponse::class.java).data

        // put the data in the result
        handlerResult.data = freeListens
        return handlerResult
    }

    /*
        Properties
     */

    private var freeListens: List<FreeListenItem>? = null
}
