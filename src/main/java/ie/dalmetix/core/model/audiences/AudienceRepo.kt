/*
 * Posts a list of audience identifiers as a JSON body to the audiences endpoint and logs whether
 * the post succeeded. sendAudienceData builds the POST request, stores a new AudienceFeed in the
 * shared feed property and collects its results on a main-thread coroutine. stopAudienceFeed and
 * clearDown stop whichever feed is currently held.
 */
package ie.dalmetix.core.model.audiences

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.base.feed.HttpMethod
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper
import org.json.JSONArray
import org.json.JSONObject

object AudienceRepo {

    var feed: AudienceFeed? = null
        private set

    var response = MutableLiveData<Boolean>()

    fun clearDown() {
        stopAudienceFeed()
    }

    fun sendAudienceData(linkedAudiences: Array<String>) {
        LogHelper.info(this, "sendAudienceData")

        val url = Api.getAudiencesUrl()

        // A null or empty URL returns early without creating a feed, so any feed held from an
        // earlier call stays in place.
        if (url.isNullOrEmpty()) {
            return
        }

        LogHelper.info(this, "url: $url")

        val audiencesJSONArray = JSONArray()
        linkedAudiences.forEach {
            audiencesJSONArray.put(it)
        }
        // For the input ["a", "b"], the body becomes {"audiences":["a","b"]}.
        val postData = JSONObject().apply { put("audiences", audiencesJSONArray) }

        val config = HttpFeedConfig(
                "AudienceFeed",
                url,
                headerBuilder = BellavexFeed.headerBuilder,
                method = HttpMethod.POST,
                postData = postData.toString()
        )

        // Each call replaces the held reference, so stopAudienceFeed acts only on the most recent
        // feed.
        feed = AudienceFeed(FeedConfig(provider = HttpFeedProvider(config)))

        CoroutineScope(Dispatchers.Main).launch {
            feed?.startFeedAsync(this)?.collect {
                if (it.successful == true) {
                    LogHelper.info(this, "AudienceFeed posted successfully")
                } else {
                    it.exception?.let {
                        LogHelper.error(it, "Problem posting AudienceFeed")
                    } ?: run {
                        LogHelper.error(this, "Problem posting AudienceFeed")
                    }
                }
            }
        }
    }

    fun stopAudienceFeed() {
        feed?.stopFeed()
    }
}
