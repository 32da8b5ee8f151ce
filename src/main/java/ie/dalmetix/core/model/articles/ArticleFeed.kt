package ie.dalmetix.core.model.articles

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

/**
 * One article from the content API ({"data": {...}}); the result's data is the [ArticleItem],
 * or null when the payload holds none.
 */
class ArticleFeed(feedConfig: FeedConfig) : BellavexFeed<ArticleItem>(feedConfig) {

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.TRANSIENT)
            .create()
        val response: ArticleResponse? = gson.fromJson(reader, ArticleResponse::class.java)
        handlerResult.data = response?.data
        return handlerResult
    }
}
