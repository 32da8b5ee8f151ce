/*
 * Parses a stack feed response into a StackDataItem with Gson and hands it on as the parse result.
 */
package ie.dalmetix.core.model.stacks

import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class StackFeed(feedConfig: FeedConfig) : BellavexFeed<StackDataItem?>(feedConfig) {

    private var stackResponse: StackDataItem? = null

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult,
    ): ParseResult {
        val inputReader = BufferedReader(InputStreamReader(providerResult.inputStream))
        // Transient and static fields are skipped and the post-processing factory is registered;
        // if parsing yields null, the previous parsed response is returned again.
        GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
            .registerTypeAdapterFactory(PostProcessingEnabler())
            .create()
            .fromJson(inputReader, StackDataItem::class.java)?.let { stackResponse = it }

        // Complete
        handlerResult.data = stackResponse
        return handlerResult
    }
}
