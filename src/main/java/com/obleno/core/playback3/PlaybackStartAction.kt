/*
 * Marks the current ad as about to buffer and runs a state check. It then reports a
 * continuous-play event for whichever ad is current after that check, and only then starts
 * buffering.
 */
package com.obleno.core.playback3

import ad.manager.AdManager
import ad.player.events.WillStartBuffering
import ads.continuousplay.ContinuousPlayEvent
import kotlinx.coroutines.CoroutineScope

class PlaybackStartAction(
    private val controller: AdManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(controller) {
            val index = currentAdIndex
            // An index of -1 means there is no current ad, so the action does nothing.
            if (index == -1) return

            adStateList[index] = WillStartBuffering
            controller.checkNow()

            // checkNow() may move to another ad, so the index is read again
            controller.notifyEvent(
                ContinuousPlayEvent(
                    adStateList[currentAdIndex],
                    ads[currentAdIndex]
                )
            )

            // Buffering starts only after the event has been sent.
            controller.continuousPlay?.startBuffering()
        }
    }
}
