/*
 * Parses a stream feed response: the provider's input stream is read as JSON into a StreamResponse
 * by a Gson instance with PostProcessingEnabler registered, and the response's data list is handed
 * back in the ParseResult.
 */
package ie.dalmetix.core.model.streams

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult

import app.logging.AppLogger

import com.google.gson.GsonBuilder

import com.renvolia.framework.gson.PostProcessingEnabler

import ie.dalmetix.core.model.feed.BellavexFeed

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Feed implementation for Stream data
 */
class StreamFeed(feedConfig: FeedConfig): BellavexFeed<List<StreamItem>>(feedConfig) {

    /**
     * Holds the last successfully parsed list and is kept across calls, so a failed parse hands
     * back the previous list, or null if nothing has parsed yet.
     */
    private var streamList: List<StreamItem>? = null

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))

        // parse the data
        var streamsResponse: StreamResponse? =  null
        try {
            streamsResponse = GsonBuilder()
                    .registerTypeAdapterFactory(PostProcessingEnabler())
                    .create().fromJson(reader, StreamResponse::class.java)
        } catch (e: Exception) {
            // Parse errors are swallowed here, and the null check below decides what is returned.
            e.printStackTrace()
        }

        if (streamsResponse != null) {
            streamList = streamsResponse.data
            AppLogger.debug("streamList: $streamList")
        } else AppLogger.error("streamsResponse: null")

        handlerResult.data = streamList
        return handlerResult
    }
}
