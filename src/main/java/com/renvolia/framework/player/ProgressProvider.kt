/*
 * Sends periodic progress updates from a player to registered listeners. pollForPosition starts a
 * ticker channel and a coroutine that, on each tick, passes the player's start time, position,
 * duration and buffer progress to every callback. stopPollingForPosition cancels the channel,
 * which ends that loop.
 */
package com.renvolia.framework.player

import dispatch.CoroutineDispatchers
import app.media.PlayerEventListener2
import com.renvolia.framework.base.player.ServicePlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

internal class ProgressProvider(private val player: ServicePlayer) : app.media.ProgressProvider {

    /**
     * Copy-on-write, so callbacks added or removed during a tick do not disturb the iteration in
     * progress.
     */
    private val callbacks = CopyOnWriteArrayList<PlayerEventListener2>()
    private var tickerChannel: ReceiveChannel<Unit>? = null
    override var updateIntervalMs = 1000L

    override fun addProgressCallback(callback: PlayerEventListener2) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun pollForPosition() {

        // Repeated calls while a ticker runs do nothing. updateIntervalMs is read only when a new
        // ticker is made, and the zero initial delay sends the first update at once.
        if (tickerChannel == null || tickerChannel?.isClosedForReceive == true) {

            val channel = ticker(updateIntervalMs, 0L)
            tickerChannel = channel

            CoroutineScope(CoroutineDispatchers.dispatcher).launch {
                for (event in channel) {
                    callbacks.forEach {
                        it.onProgressUpdated(
                            player.startTimeMs,
                            player.positionMs,
                            player.durationMs,
                            player.bufferProgress
                        )
                    }
                }
            }
        }
    }


    /**
     * For example, position 30000 and duration 120000 give 25; -1 for either gives 0.
     */
    fun getProgressPercent(position: Long, duration: Long): Int {
        return if (position != -1L && duration != -1L) {
            ((position.toFloat() / duration) * 100).toInt()
        } else 0
    }

    override fun stopPollingForPosition() {
        tickerChannel?.cancel()
        tickerChannel = null
    }

    override fun removeProgressCallback(callback: PlayerEventListener2) {
        callbacks.remove(callback)
    }
}
