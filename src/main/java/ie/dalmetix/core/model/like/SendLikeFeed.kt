/*
 * Sends a like through a feed whose parse step ignores the provider result and yields true.
 */
package ie.dalmetix.core.model.like

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.feed.BellavexFeed

class SendLikeFeed(feedConfig: FeedConfig) :
    BellavexFeed<Boolean>(feedConfig = feedConfig) {

    override fun onParseData(
        providerResult: FeedStreamResult,
        handlerResult: ParseResult
    ): ParseResult {
        // True is set whatever the response body holds.
        handlerResult.data = true

        return handlerResult
    }

}
