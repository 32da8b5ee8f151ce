/*
 * Provides a base feed type whose subclasses only implement onParseData, plus a shared onRequest
 * callback that fills one shared headers object used for provider requests. The callback asks Api
 * for an authorization token. Only when a token is returned does it add the bearer header and
 * flags taken from the app config and AppSettings.
 */
package ie.dalmetix.core.model.feed

import app.config.AppSettings
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.http.RequestHeaders
import app.log2.LogHelper
import com.renvolia.framework.core.Core
import com.renvolia.framework.feed.Feed
import ie.dalmetix.core.model.api.Api
import xml.XmlConfig

/**
 * The start callback runs before each request. It loads the shared request headers that every
 * Bellavex feed passes to its provider.
 */
abstract class BellavexFeed<T>(feedConfig: FeedConfig)
    :
    Feed<T>(
        feedConfig = feedConfig,
        onRequest = onRequest
    ) {

    /*
        Abstract methods
     */

    abstract override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult

    /**
     * These live in the companion because the supertype call must reach onRequest before any
     * instance exists, and because other code, such as FreeListenRepo, passes this same
     * headerBuilder to its own HTTP provider.
     */
    companion object {

        /*
            Properties
         */

        val headerBuilder = RequestHeaders(contentType = "application/json")

        /*
            Callback
         */

        val onRequest: () -> Unit = {
            Api.getAuthorizationToken()?.let { token ->

                // add the bearer token
                LogHelper.info(this, "token: Bearer <hidden>")
                // With a null token this block is skipped and the builder is left untouched.
                headerBuilder.apply {
                    addHeader("Authorization", "Bearer $token")
                    // This sends "1" only when the config has a revenuecat apiKey, and "0" when
                    // the config is null or the key is missing.
                    addHeader("X-Include-Premium", if ((Core.appConfig as XmlConfig?)?.hasValue("revenuecat","apiKey") == true) "1" else "0")
                    addHeader("X-StationApp", AppSettings.stationAppParam)
                    // X-SingleApp is the inverse of isStationApp: "0" for a station app, otherwise
                    // "1".
                    if (AppSettings.isStationApp) {
                        addHeader("X-SingleApp", "0")
                    } else {
                        addHeader("X-SingleApp", "1")
                    }
                }
            }
        }
    }
}
