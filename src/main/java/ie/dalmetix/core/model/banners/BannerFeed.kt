/*
 * Parses the banner feed's JSON stream with Gson into a BannerResponse and hands its data list
 * back through the ParseResult that the base feed passes in, skipping fields marked transient.
 */
package ie.dalmetix.core.model.banners

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.log2.LogHelper
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class BannerFeed(feedConfig: FeedConfig) : BellavexFeed<List<BannerItem>>(feedConfig) {

    /**
     * Kept between parses, so a null response, such as from an empty stream, returns the
     * previously parsed list again instead of clearing it.
     */
    private var bannerList: List<BannerItem>? = null

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult,
    ): ParseResult {
        val bufferedReader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gsonBuilder = GsonBuilder()
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        val response = gsonBuilder.create().fromJson(bufferedReader, BannerResponse::class.java)
        if (response != null) {
            bannerList = response.data
            LogHelper.d(this@BannerFeed, "$bannerList")
        }
        handlerResult.data = bannerList
        return handlerResult
    }
}
