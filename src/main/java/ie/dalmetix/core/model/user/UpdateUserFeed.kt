/*
 * Returns the handler's parse result as given, leaving the provider stream unread and adding no
 * parsing of its own.
 */
package ie.dalmetix.core.model.user

import com.renvolia.framework.feed.Feed
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult

class UpdateUserFeed(feedConfig: FeedConfig): Feed<Any?>(feedConfig) {

  override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
    return handlerResult
  }
}
