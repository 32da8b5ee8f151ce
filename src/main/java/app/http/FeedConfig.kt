/*
 * Mutable settings for one HTTP feed; the initial values of the overridden fields also go to the
 * FeedSettings constructor, while timeouts, interceptors and caching flags live only here.
 */
package app.http

import app.feed2.FeedSettings
import app.feed2.HeaderBuilder
import com.renvolia.framework.base.feed.HttpMethod
import okhttp3.Interceptor

/**
 * With every default, FeedConfig() is an unnamed GET feed with an empty URL, res -1 and 10000 ms
 * per timeout.
 */
class FeedConfig(override var feedName: String = "Unknown Feed",
                      override var url: String = "",
                      override var res : Int = -1,
                      override var headerBuilder : HeaderBuilder = RequestHeaders(),
                      override var method : HttpMethod = HttpMethod.GET,
                      var timeoutConnectMs: Long = 10000,
                      var timeoutWriteMs: Long = 10000,
                      var timeoutReadMs: Long = 10000,
                      var timeoutLoadMs: Long = 10000,
                      var interceptors : List<Interceptor>? = null,
                      override var version: Int = 0,
                      var useIfModifiedSinceHeader: Boolean = true,
                      var cache: Boolean = true,
                      override var postData : String? = null,
                      var hostType: String? = null) : FeedSettings(feedName, version, url, res, headerBuilder, method, postData) {



    companion object
    {
        // Shared all-default instance; as a var, it can be replaced.
        var defaultConfig = FeedConfig()
    }

}
