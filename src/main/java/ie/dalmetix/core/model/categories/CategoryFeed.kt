/*
 * Parses the category feed's JSON stream with Gson into a CategoryResponse and returns its data
 * list in the ParseResult supplied by the base feed, skipping fields marked transient.
 */
package ie.dalmetix.core.model.categories

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.logging.AppLogger
import com.google.gson.GsonBuilder
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class CategoryFeed(feedConfig: FeedConfig) : BellavexFeed<List<CategoryItem>>(feedConfig) {

    /**
     * Survives between parses, so when the response is null an error is logged and the last good
     * list is returned again.
     */
    private var categoryList: List<CategoryItem>? = null

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult,
    ): ParseResult {
        val bufferedReader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gsonBuilder = GsonBuilder()
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
        val categoriesResponse =
            gsonBuilder.create().fromJson(bufferedReader, CategoryResponse::class.java)

        if (categoriesResponse != null) {
            categoryList = categoriesResponse.data
            AppLogger.d("categoryList: $categoryList")
        } else AppLogger.e("categoriesResponse: null")


        handlerResult.data = categoryList
        return handlerResult
    }
}
