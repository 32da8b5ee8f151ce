/*
 * Parses a schedules JSON stream with Gson into a list of Schedule, keeps it on the feed and
 * passes it back through the handler result.
 */
package ie.dalmetix.core.model.schedules

import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler

import ie.dalmetix.core.model.feed.BellavexFeed

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.logging.AppLogger

import java.io.BufferedReader
import java.io.InputStreamReader

class ScheduleFeed(feedConfig: FeedConfig) : BellavexFeed<List<Schedule>>(feedConfig) {

    var scheduleList: List<Schedule>? = null

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val fb = BufferedReader(InputStreamReader(providerResult.inputStream))
        // Gson returns null for an empty stream. In that case scheduleList keeps whatever an
        // earlier parse stored, and that older list, or null, is what gets handed on.
        val schedulesResponse: SchedulesResponse? =
            GsonBuilder()
                .also { it.registerTypeAdapterFactory(PostProcessingEnabler()) }
                .create()
                .fromJson(
                    fb,
                    SchedulesResponse::class.java
                )
        if (schedulesResponse != null) {
            scheduleList = schedulesResponse.data
            AppLogger.d("scheduleList: $scheduleList")
        } else AppLogger.e("schedulesResponse: null")
        handlerResult.data = scheduleList
        return handlerResult
    }
}
