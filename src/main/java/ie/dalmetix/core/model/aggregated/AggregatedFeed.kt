/*
 * Parses a JSON aggregated-feed response with Gson and flattens its sections into one list of
 * display items. onParseData reads the provider's input stream and deserializes an
 * AggregatedResponse. It then rebuilds aggregatedList from the response data through
 * createAggregatedList and hands that same list to the parse result. Within each section the order
 * is articles, banners, videos and then podcasts.
 */
package ie.dalmetix.core.model.aggregated

import com.google.gson.GsonBuilder
import com.renvolia.framework.gson.PostProcessingEnabler
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.articles.ArticleListItem
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.strings.StringRepo
import app.res2.StringIds
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class AggregatedFeed(feedConfig: FeedConfig) : BellavexFeed<List<BaseItem>>(feedConfig) {

    var aggregatedList = mutableListOf<BaseItem>()

    /**
     * A null collection gives an empty list. The section title is added before each non-empty
     * article, video or podcast group, so a section with both articles and videos shows its title
     * twice.
     */
    private fun createAggregatedList(
        aggregatedCollection: ArrayList<AggregatedListItem>?
    ): List<BaseItem> {
        val list = mutableListOf<BaseItem>()
        aggregatedCollection?.let { collection ->
            for (item in collection) {

                item.articles?.let { articles ->
                    if (articles.isNotEmpty()) {
                        item.title?.let { title -> list.add(TitleItem(title)) }
                        for (article in articles) list.add(article)
                    }
                }

                // Banners get no title row, and an empty banner list adds nothing.
                item.banners?.let { banners ->
                    for (banner in banners) list.add(banner)
                }

                item.videos?.let { videos ->
                    if (videos.isNotEmpty()) {
                        item.title?.let { title -> list.add(TitleItem(title)) }
                        // The videos are wrapped in one ArticleListItem holding at most the first
                        // 20, followed by a see-more button of type 2 whose subtitle carries the
                        // section title, or an empty string.
                        list.add(ArticleListItem().apply { this.list.addAll(videos.take(20)) })
                        list.add(
                            ButtonItem(
                                title = StringRepo.get(StringIds.feed_see_more),
                                type = 2,
                                subtitle = item.title ?: "",
                            )
                        )
                    }
                }

                item.podcasts?.let { podcasts ->
                    if (podcasts.isNotEmpty()) {
                        item.title?.let { title -> list.add(TitleItem(title)) }
                        // Podcasts are added one by one, at most the first 5, and then a see-more
                        // button of type 0 follows.
                        for (podcast in podcasts.take(5)) list.add(podcast)
                        list.add(
                            ButtonItem(
                                title = StringRepo.get(StringIds.feed_see_more),
                                type = 0,
                                subtitle = item.title ?: "",
                            )
                        )
                    }
                }

            }
        }
        return list
    }

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {
        val reader = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
        // Transient and static fields are left out of deserialization.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
        val response = gsonBuilder.create().fromJson(reader, AggregatedResponse::class.java)

        // A null response, which Gson returns for an empty stream, leaves aggregatedList with its
        // earlier contents, so the previous items are handed out again.
        response?.let { r ->
            aggregatedList.clear()
            aggregatedList.addAll(createAggregatedList(r.data))
        }

        // The result holds the same list object, so a later parse that clears and refills it also
        // changes the data of earlier results.
        handlerResult.data = aggregatedList

        return handlerResult
    }

}
