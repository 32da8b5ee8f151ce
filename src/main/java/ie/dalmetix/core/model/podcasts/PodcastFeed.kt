/*
 * Parses one podcast from a JSON feed stream into a PodcastItem, gives it a local content URI and
 * thumbnail, and returns it through the parse result. The last parsed item is kept in a field
 * between calls, so it can be returned again.
 */
package ie.dalmetix.core.model.podcasts

import com.google.gson.GsonBuilder
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.gson.PostProcessingEnabler
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import app.log2.LogHelper

class PodcastFeed(feedConfig: FeedConfig, onRequest: () -> Unit) : Feed<PodcastItem>(feedConfig, onRequest) {

    private var podcast: PodcastItem? = null

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {

        val json = InputStreamReader(providerResult.inputStream)
        val jsonBufReader = BufferedReader(json)
        // PostProcessingEnabler is registered so that parsed GsonPostProcessor objects, such as
        // PodcastItem, get their post-processing step.
        GsonBuilder().apply {
            registerTypeAdapterFactory(PostProcessingEnabler())
            excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        }.create()
            .fromJson(jsonBufReader, PodcastResponse::class.java)
            ?.data?.let {
                podcast = it
                it.apply { DownloadManager2.applyContentUriAndThumbnail(this) }
                LogHelper.debug(this, it.toString())
            }

        // If the body is null or has no data, podcast is not reset, so the item from an earlier
        // call is returned again; it is null only before the first successful parse.
        handlerResult.data = podcast
        return handlerResult

    }
}
