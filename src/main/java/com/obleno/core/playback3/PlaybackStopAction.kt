/*
 * Marks the current ad as done buffering and stops buffering. It then reports a continuous-play
 * event for the current ad and runs a state check last.
 */
package com.obleno.core.playback3

import ad.manager.AdManager
import ad.player.events.DidFinishBuffering
import ads.continuousplay.ContinuousPlayEvent
import kotlinx.coroutines.CoroutineScope

class PlaybackStopAction(
    private val controller: AdManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(controller) {
            val index = currentAdIndex
            if (index == -1) return

            adStateList[index] = DidFinishBuffering
            controller.continuousPlay?.stopBuffering()

            // The event reads currentAdIndex again instead of using the saved index.
            controller.notifyEvent(
                ContinuousPlayEvent(
                    adStateList[currentAdIndex],
                    ads[currentAdIndex]
                )
            )

            controller.checkNow()
        }
    }
}
