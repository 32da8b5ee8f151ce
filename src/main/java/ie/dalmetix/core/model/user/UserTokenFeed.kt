/*
 * Turns a token response into a Token: Gson reads the JSON stream, and when the token's data has
 * an expiry date string, that string is parsed and stored as epoch milliseconds. The parsed object
 * is kept in tokenItem and is also returned as the parse result's data.
 */
package ie.dalmetix.core.model.user

import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import com.google.gson.Gson
import com.renvolia.framework.feed.Feed
import com.renvolia.framework.utils.dtm.DateTimeManager
import java.io.BufferedReader
import java.io.InputStreamReader

class UserTokenFeed(
    feedConfig: FeedConfig
) : Feed<Token?>(feedConfig) {

    var tokenItem: Token? = null

    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {

        val inputStreamReader = BufferedReader(InputStreamReader(providerResult.inputStream))

        tokenItem = Gson().fromJson(inputStreamReader, Token::class.java)

        if (tokenItem != null) {
            if (tokenItem?.data != null) {
                if (tokenItem?.data?.expiresDateStr != null) {
                    val date = DateTimeManager().parseDateTime(tokenItem?.data?.expiresDateStr)
                    // If the date string cannot be parsed, the expiry in milliseconds is left
                    // unset and the token is still returned.
                    if (date != null) {
                        tokenItem?.data?.setExpiresMs(date.time)
                    }
                }
            }
        }

        handlerResult.data = tokenItem

        return handlerResult
    }
}
