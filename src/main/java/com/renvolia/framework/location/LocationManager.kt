package com.renvolia.framework.location

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

/**
 * Fires onRequestTimeout at most once, since the channel is cancelled after the second element.
 */
fun <T> CoroutineScope.setTimeout(channel: ReceiveChannel<T>) = launch {
    // The first element is skipped; the next one signals the timeout.
    channel.receive()

    // Cancelling inside the loop ends iteration after this tick.
    for (tick in channel) {
        LocationManager2.onRequestTimeout()
        channel.cancel()
    }
}
