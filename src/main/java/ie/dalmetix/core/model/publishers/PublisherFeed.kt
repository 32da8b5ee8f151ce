/*
 * Reads the publisher feed's JSON stream into a PublisherResponse and passes its publisher list
 * back through the ParseResult, where PublisherRepo's subscription picks it up.
 */
package ie.dalmetix.core.model.publishers

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.logging.AppLogger
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class PublisherFeed(feedConfig: FeedConfig) : BellavexFeed<List<PublisherItem>>(feedConfig) {

    /**
     * Holds the last list parsed; a response that parses to null leaves it unchanged, so the
     * result repeats the previous list, or null before any success.
     */
    private var publisherList: List<PublisherItem>? = null

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val br = BufferedReader(InputStreamReader(providerResult.inputStream))
        val builder: GsonBuilder = GsonBuilder()
        // Skips transient fields, so the @Transient LiveData flags on PublisherItem are never read
        // from JSON.
        builder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        val gson = builder.create()

        val publishersResponse = gson.fromJson(br, PublisherResponse::class.java)
        if( publishersResponse != null ) {
            publisherList = publishersResponse.data
            AppLogger.d("publisherList: $publisherList")
        } else {
            AppLogger.e("publishersResponse: null")
        }

        handlerResult.data = publisherList
        return handlerResult
    }
}
