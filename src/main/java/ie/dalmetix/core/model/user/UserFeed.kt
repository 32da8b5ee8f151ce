/*
 * Parses the user endpoint's JSON into a BellavexUser, taking the data field of UserResponse and
 * marking sign-up complete before returning it as the parse result.
 */
package ie.dalmetix.core.model.user

import com.google.gson.GsonBuilder
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import ie.dalmetix.core.model.feed.BellavexFeed
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier

class UserFeed(feedConfig: FeedConfig): BellavexFeed<BellavexUser>(feedConfig) {
  
  private var user: BellavexUser? = null

  override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
    val jsonResponse = BufferedReader(InputStreamReader(providerResult.inputStream))
    val builder = GsonBuilder()
    // Together with the next line, only fields with the Expose annotation that are not transient
    // are read from the JSON.
    builder.excludeFieldsWithModifiers(Modifier.TRANSIENT)
    builder.excludeFieldsWithoutExposeAnnotation()
    val userResponse = builder.create().fromJson(jsonResponse, UserResponse::class.java)
    // If Gson returns null, e.g. for an empty stream, user keeps the value from an earlier parse
    // and that value is returned.
    userResponse?.let {
      user = it.data
      user?.signUpComplete = true
    }
    handlerResult.data = user
    return handlerResult
  }
}
