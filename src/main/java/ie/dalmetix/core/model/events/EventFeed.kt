/*
 * Parses the event feed's JSON into a list of EventItem and returns it through the parse result.
 * The last parsed list is kept, so a response that parses to null yields the previous list again.
 */
package ie.dalmetix.core.model.events

import com.google.gson.GsonBuilder
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import app.log2.LogHelper

/**
 * Event feed.
 */
class EventFeed(
        feedConfig: FeedConfig
) : BellavexFeed<List<EventItem>>(
        feedConfig
) {
    private var eventList: List<EventItem>? = null

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        // Fields marked transient are excluded from parsing.
        val data = GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create()
                .fromJson(reader, EventResponse::class.java)
        // Gson returns null for an empty stream, and in that case eventList is left unchanged.
        data?.let {
            this.eventList = data.data
            LogHelper.debug(this, eventList.toString())
        }
        handlerResult.data = eventList
        return handlerResult
    }
}
