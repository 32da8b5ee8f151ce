/*
 * Starts several feeds together and merges their results into one shared flow, paired with a map
 * from each feed to its handlerResult.
 */
@file:JvmName("FeedKt")

package com.renvolia.framework.feed

import app.feed2.AbstractFeed
import app.feed2.ParseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Java-callable form that takes the scope as a parameter.
 */
@JvmName("startFeedsAsyncIn")
fun startFeedsAsync(coRoutineScope: CoroutineScope, feeds: List<AbstractFeed?>) = coRoutineScope.startFeedsAsync(feeds)

fun CoroutineScope.startFeedsAsync(feeds: List<AbstractFeed?>): AIMMultiFeedChannelWrapper {
    val map = HashMap<AbstractFeed?, ParseResult?>()
    val wrapper = AIMMultiFeedChannelWrapper(
        MutableSharedFlow<ParseResult?>(extraBufferCapacity = 1),
        map
    )
    for (feed in feeds) {
        // A null feed still gets a map entry with a null value, but starts nothing.
        map[feed] = feed?.handlerResult
        // Each feed gets its own child coroutine, so one feed's long-running collect does not hold
        // up starting the rest.
        launch {
            // Forward each feed's results into the combined channel
            feed?.startFeedAsync(this)?.collect { result -> wrapper.send(result) }
        }
    }
    return wrapper
}
