/*
 * Turns each feed response into a Boolean result by copying the parse outcome's success flag into
 * its data, leaving the raw stream result unused.
 */
package ie.dalmetix.core.model.audiences

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.feed.BellavexFeed

class AudienceFeed(feedConfig: FeedConfig) : BellavexFeed<Boolean>(feedConfig) {

    override fun onParseData(
            providerResult: FeedStreamResult,
            handlerResult: ParseResult
    ): ParseResult {
        // The parsed data is whether the post succeeded
        handlerResult.data = handlerResult.successful
        return handlerResult
    }
}
