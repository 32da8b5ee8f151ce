/*
 * Turns the JSON body of a mood feed response into a list of MoodItem for the feed framework.
 * onParseData reads the provider's stream through Gson into a MoodResponse, caches its data list
 * in moodList and puts that list on the ParseResult it returns.
 */
package ie.dalmetix.core.model.moods

import com.google.gson.GsonBuilder

import ie.dalmetix.core.model.feed.BellavexFeed

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult

import app.logging.AppLogger

import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class MoodFeed(feedConfig: FeedConfig) : BellavexFeed<List<MoodItem>>(feedConfig) {

    ////////////////////////////////////////////////////////////////////////

    private var moodList: List<MoodItem>? = null

    ////////////////////////////////////////////////////////////////////////

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val builder: GsonBuilder = GsonBuilder()
        // Replaces Gson's default exclusion of transient and static fields, so only transient
        // fields are skipped.
        builder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        val moodResponse = builder.create().fromJson(reader, MoodResponse::class.java)
        if (moodResponse != null) {
            moodList = moodResponse.data
            AppLogger.debug("moodList: $moodList")
        } else {
            AppLogger.error("moodsResponse: null")
        }
        // On a null response moodList still holds the list from the last successful parse, or null
        // if there was none, and that is what gets passed on.
        handlerResult.data = moodList
        return handlerResult
    }

    ////////////////////////////////////////////////////////////////////////

}
