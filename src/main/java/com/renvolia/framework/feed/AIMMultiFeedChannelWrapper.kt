package com.renvolia.framework.feed

import app.feed2.AbstractFeed
import app.feed2.ParseResult
import kotlinx.coroutines.flow.MutableSharedFlow
import app.core.resources.Disposable
import callback.AudioAdvertCallback

class AIMMultiFeedChannelWrapper(
    val channel: MutableSharedFlow<ParseResult?>,
    val resultFeedMap: HashMap<AbstractFeed?, ParseResult?>
) : Disposable {
    private var muted = false

    val flow get() = channel

    private var feedsConsumed: ArrayList<ParseResult>? = null

    /**
     * Mutes first so later send() calls emit nothing.
     */
    override fun dispose() {
        muted = true
        resultFeedMap.clear()
        feedsConsumed?.clear()
    }

    /**
     * Stays false until openSubscription() creates the list. Compares counts only, so a repeated
     * result counts twice.
     */
    fun hasConsumedAllFeeds(): Boolean =
        (feedsConsumed != null && feedsConsumed!!.size == resultFeedMap.size)

    fun hasFeedLoadedSuccessfully(feed: Feed<*>): Boolean =
        resultFeedMap[feed]?.successful == true

    /**
     * True once every feed has a result (an empty map gives true); false after dispose(), so a
     * result that was on its way when the wrapper was disposed doesn't finish the load again.
     */
    fun hasLoadedAllFeeds(): Boolean =
        !muted && resultFeedMap.values.all { it?.successful != null }

    fun haveAllFeedsLoadedSuccessfully(): Boolean =
        resultFeedMap.values.all { it?.successful == true }

    fun mute() {
        muted = true
    }

    /**
     * Resets the consumed list, then suspends while collecting the shared flow.
     */
    suspend fun openSubscription(callback: AudioAdvertCallback) {
        feedsConsumed = ArrayList()
        channel.collect(FeedChannelCollector(this, callback))
    }

    /**
     * Results sent while muted are dropped, not queued.
     */
    suspend fun send(result: ParseResult) {
        if (!muted) {
            channel.emit(result)
        }
    }

    fun unMute() {
        muted = false
    }
}
