package com.renvolia.framework.feed

import app.feed2.ParseResult
import callback.AudioAdvertCallback
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each result of a multi-feed channel to the subscriber's callback; the callback can ask the
 * wrapper whether every feed has loaded.
 */
class FeedChannelCollector(
    private val wrapper: AIMMultiFeedChannelWrapper,
    private val callback: AudioAdvertCallback
) : FlowCollector<ParseResult?> {

    override suspend fun emit(value: ParseResult?) {
        callback(value)
    }
}
