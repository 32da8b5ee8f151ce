/*
 * Parses a video list response into a list of ArticleItem for the feed framework. Each call builds
 * a fresh Gson that registers PostProcessingEnabler as a type adapter factory and skips transient
 * fields. The response's data list becomes both videoList and the parse result's data.
 */
package ie.dalmetix.core.model.videos

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.log2.LogHelper
import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class VideosFeed(
    feedConfig: FeedConfig
): BellavexFeed<List<ArticleItem>?>(feedConfig) {

    var videoList: List<ArticleItem>? = null

    fun getItems(): List<ArticleItem>? {
        return videoList
    }

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        LogHelper.debug(this,"onParseData()")
        val inputStreamReader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gsonBuilder = GsonBuilder()
        val enabler = PostProcessingEnabler()
        gsonBuilder.registerTypeAdapterFactory(enabler)
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        val articlesResponse = gsonBuilder.create().fromJson(inputStreamReader, VideosResponse::class.java)
        // A null response, as Gson gives for an empty body, keeps the previous videoList, so the
        // result repeats the last parsed list.
        if (articlesResponse != null) {
            videoList = articlesResponse.data
        }

        handlerResult.data = videoList

        return handlerResult
    }

}
