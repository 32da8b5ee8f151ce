package ads2

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.gson.PostProcessingEnabler
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * A [Feed] which returns a Gson object of type [AdList];
 *
 * @param feedConfig is the [FeedConfig] object for the feed
 *
 */

class AdFeed(feedConfig: FeedConfig) : Feed<AdList>(feedConfig) {

    /**
     * Parses the whole stream into one AdList and stores it on the handler result passed in.
     */
    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        BufferedReader(InputStreamReader(providerResult.inputStream)).let { br ->
            handlerResult.data = GsonBuilder()
                .apply {
                    // Enables post-processing so each parsed GsonPostProcessor, such as
                    // AdCampaign, gets its defaults filled.
                    registerTypeAdapterFactory(PostProcessingEnabler())
                }.create()
                .fromJson(br, AdList::class.java)
        }
        // The same result object is returned, now holding the parsed AdList.
        return handlerResult
    }
}
