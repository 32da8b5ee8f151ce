/*
 * Reads the queue feed's HTTP response body as JSON into a PodcastsResponse and passes its podcast
 * list on as the parse result; both the response and the list stay on the instance after parsing.
 */
package ie.dalmetix.core.model.queue

import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastsResponse
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class QueueFeed(feedConfig: FeedConfig) : BellavexFeed<List<PodcastItem>>(feedConfig) {

    /**
     * Set on every parse, including to null when the body holds no JSON value.
     */
    var podcastsResponse: PodcastsResponse? = null
    /**
     * Replaced on each parse that returns data; the handler receives this
     * same list, not a copy.
     */
    val podcastList = mutableListOf<PodcastItem>()

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {

        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))

        // A new Gson is built on every parse; transient and static fields are skipped.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        val gson = gsonBuilder.create()

        podcastsResponse = gson.fromJson(reader, PodcastsResponse::class.java)
        // A null response or null data leaves podcastList as it was, so the handler then gets the
        // previous items.
        podcastsResponse?.data?.let {
            podcastList.clear()
            podcastList.addAll(it)
        }

        handlerResult.data = podcastList

        return handlerResult

    }

}
