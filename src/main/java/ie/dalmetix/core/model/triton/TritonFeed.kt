/*
 * Feed that parses a fetched Triton ad response into a TritonOnDemand, using the podcast item and
 * advert type it was created with.
 */
package ie.dalmetix.core.model.triton

import com.renvolia.framework.feed.Feed
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.podcasts.PodcastItem

class TritonFeed(
  var podcastItem: PodcastItem?, var type: AdvertType,
  feedConfig: FeedConfig, onRequest: () -> Unit
) : Feed<TritonOnDemand>(feedConfig, onRequest) {

  override fun onParseData(
    providerResult: FeedStreamResult,
    handlerResult: ParseResult
  ): ParseResult {
    // A fresh builder per response keeps one response's attributes and text out of the next; data
    // is null when parsing fails.
    val podcastFeedBuilder =
      TritonOnDemandBuilder(
        podcastItem, type
      )
    handlerResult.data = podcastFeedBuilder.parse(providerResult.inputStream)
    return handlerResult
  }
}
