/*
 * Reads the provider's JSON stream with Gson into a `LikeResponse` and returns its `data` list as
 * the parse result. The last parsed list is kept in the instance. If a parse gives null, the
 * previous list is returned again, which is empty before any success.
 */
package ie.dalmetix.core.model.like

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.logging.AppLogger
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader

class LikeFeed(feedConfig: FeedConfig) : BellavexFeed<ArrayList<LikeItem>>(feedConfig = feedConfig) {

    private var likeList: ArrayList<LikeItem> = arrayListOf()

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gson = GsonBuilder().create()
        val likeResponse: LikeResponse? = gson.fromJson(reader, LikeResponse::class.java)
        if (likeResponse != null) {
            this.likeList = likeResponse.data
            AppLogger.debug("likeList: $likeList")
        } else {
            AppLogger.error("likeResponse: null")
        }
        // Set whether or not the parse succeeded, so a null response re-sends the earlier list.
        handlerResult.data = likeList
        return handlerResult
    }
}
