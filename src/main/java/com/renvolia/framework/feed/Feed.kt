/*
 * Base class for a feed that keeps HTTP caching validators in two SharedPreferences stores and
 * runs its fetch through FeedHelper. startFeedAsync launches a coroutine that stores the helper's
 * Deferred in task and returns the shared flow that subscribers collect through openSubscription.
 * startFeedSync awaits the same helper call and returns handlerResult, which the helper is given
 * to fill. Until the companion's init has run, the validator getters return null and the setters
 * write nothing. stopFeed clears the result data, stops the helper, then cancels and drops task so
 * a later start can run again.
 */
package com.renvolia.framework.feed

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.feed2.AbstractFeed
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.log2.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.xml.sax.SAXException
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

abstract class Feed<DataType>(feedConfig: FeedConfig,
                    internal val onRequest: () -> Unit = {}) : AbstractFeed(feedConfig) {

    // Shared HTTP caching headers (last-modified dates and ETags), keyed by URL hash
    companion object {
        var modifiedDates: SharedPreferences? = null
        var eTags: SharedPreferences? = null

        /**
         * Separate preference files let the ETag and the modified date for the same URL hash sit
         * under the same key without overwriting each other.
         */
        fun init(context: Context) {
            modifiedDates = context.getSharedPreferences("ModifiedDates", Context.MODE_PRIVATE)
            eTags = context.getSharedPreferences("eTags", Context.MODE_PRIVATE)
        }
    }

    override var feedConfig = feedConfig

    override val feedName get() = feedConfig.provider.feedName
    // A buffer of one lets a single emission pass without suspending the emitter while a collector
    // is busy; with no replay, emissions made while nobody collects are lost.
    var resultChannel = MutableSharedFlow<ParseResult>(extraBufferCapacity = 1)
    private val helper = FeedHelper()
    override val handlerResult = ParseResult()

    override fun getEtagFor(md5Url: String) = eTags?.getString(md5Url, null)
    override fun getModifiedDateFor(md5Url: String) = modifiedDates?.getString(md5Url, null)
    override fun setEtagFor(md5Url: String, eTag: String) {
        // commit = true writes synchronously, so the value is on disk before the call returns.
        eTags?.edit(commit = true) {
            putString(md5Url, eTag)
        }
    }

    override fun setLastModifiedFor(md5Url: String, httpLastModified: String) {
        modifiedDates?.edit(commit = true) {
            putString(md5Url, httpLastModified)
        }
    }

    @Throws(IOException::class, SAXException::class, XmlPullParserException::class)
    abstract override fun onParseData(streamResult: FeedStreamResult, feedresult: ParseResult): ParseResult

    var task: Deferred<*>? = null
    // Counts as running from when task is set until stopFeed clears it; task is not cleared when
    // it finishes on its own.
    val isRunning get() = task != null
    override suspend fun openSubscription(collector: FlowCollector<ParseResult>) {
        resultChannel.collect(collector)
    }

    override suspend fun startFeedAsync(scope: CoroutineScope): MutableSharedFlow<ParseResult> {
        if (isRunning) return resultChannel
        // The local copy keeps the launched coroutine on this flow even if the var resultChannel
        // is reassigned later.
        val resultChannel = resultChannel
        scope.launch {
            // Here this is the launched coroutine's scope, so the helper's work runs as its child;
            // this@Feed passes the feed itself.
            task = helper.startFeedAsync(
                this,
                resultChannel,
                feedConfig.provider,
                this@Feed,
                feedConfig,
                handlerResult,
                onRequest
            )
            task?.await()
        }
        return resultChannel
    }

    // Runs directly in parentScope and suspends until the helper's task completes.
    override suspend fun startFeedSync(parentScope: CoroutineScope): ParseResult? {
        val task = helper.startFeedAsync(
            parentScope,
            resultChannel,
            feedConfig.provider,
            this,
            feedConfig,
            handlerResult,
            onRequest
        )
        this.task = task
        task.await()
        return handlerResult
    }

    override fun stopFeed() {
        LogHelper.i(this, "stopFeed")
        // handlerResult is reused across runs, so clearing data keeps a stale result from carrying
        // into the next start.
        handlerResult.data = null
        helper.stopFeed()
        task?.cancel()
        // Resetting task makes isRunning false, so startFeedAsync launches a new fetch.
        task = null
    }
}
