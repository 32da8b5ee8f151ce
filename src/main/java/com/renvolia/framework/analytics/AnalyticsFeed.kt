/*
 * Turns a feed stream into an AnalyticsMap by reading the stream's JSON with Gson and storing the
 * result in the parse result it returns.
 */
package com.renvolia.framework.analytics

import com.google.gson.Gson
import com.renvolia.framework.analytics.model.AnalyticsMap
import com.renvolia.framework.feed.Feed
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import java.io.BufferedReader
import java.io.InputStreamReader

class AnalyticsFeed(feedConfig: FeedConfig) : Feed<AnalyticsMap>(feedConfig) {
    override fun onParseData(providerResult: FeedStreamResult, handlerResult: ParseResult): ParseResult {
        val rd = BufferedReader(InputStreamReader(providerResult.inputStream))
        val gson = Gson()
        // If the JSON is malformed, Gson throws and data is never set.
        handlerResult.data = gson.fromJson(rd, AnalyticsMap::class.java)
        return handlerResult
    }
}
