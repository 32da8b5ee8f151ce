/*
 * Feed that turns a downloaded stream into the station list: onParseData reads the stream as JSON
 * through a Gson instance with PostProcessingEnabler registered, maps it to StationResponse, and
 * hands its data list back in the ParseResult.
 */
package ie.dalmetix.core.model.stations

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.logging.AppLogger
import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader

class StationFeed(feedConfig: FeedConfig) :
    BellavexFeed<List<StationItem>>(feedConfig) {

    /**
     * Kept between parses, so a null response leaves the last parsed list in place and returns it
     * again.
     */
    private var stationList: List<StationItem>? = null

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {
        val inputStreamReader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gsonBuilder = GsonBuilder()
            .apply {
                registerTypeAdapterFactory(PostProcessingEnabler())
            }

        val stationsResponse = gsonBuilder.create()
            .fromJson(
                inputStreamReader,
                StationResponse::class.java
            )

        // Gson returns null when the stream holds no JSON value.
        if (stationsResponse != null) {
            stationList = stationsResponse.data
            AppLogger.d("stationList: $stationList")
        } else {
            AppLogger.e("stationsResponse: null")
        }

        handlerResult.data = stationList

        return handlerResult
    }

}
