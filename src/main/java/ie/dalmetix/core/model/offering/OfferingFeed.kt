/*
 * Parses an offering feed response from JSON into a list of OfferingItem and returns it through
 * the ParseResult. The parsed list is kept in a field between calls. When a response parses to
 * null, onParseData returns the list from the previous call instead.
 */
package ie.dalmetix.core.model.offering

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.logging.AppLogger
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class OfferingFeed : BellavexFeed<List<OfferingItem>?> {

    /**
     * Holds the last list that parsed, and keeps it when a later response comes back null.
     */
    private var offeringList: List<OfferingItem>? = null

    constructor(feedConfig: FeedConfig) : super(feedConfig)

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult,
    ): ParseResult {
        val io = BufferedReader(
            InputStreamReader(
                providerResult.inputStream
            )
        )
        val gb = GsonBuilder()
        gb.excludeFieldsWithModifiers(Modifier.TRANSIENT)

        val gson = gb.create()
        val offeringResponse: OfferingResponse? = gson.fromJson(io, OfferingResponse::class.java)

        if (offeringResponse != null) {
            offeringList = offeringResponse.data
            AppLogger.d("offeringList: $offeringList")
        } else {
            AppLogger.e("offeringResponse: null")
        }

        handlerResult.data = offeringList
        return handlerResult
    }
}
