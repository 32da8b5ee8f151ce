/*
 * Marks the current ad as paused, starts continuous-play buffering between two state checks, and
 * then sends the events for whatever ad state is current.
 */
package com.obleno.core.playback3

import ad.manager.AdManager
import ad.player.events.DidPausePlaying
import kotlinx.coroutines.CoroutineScope

class BufferedStateAction(
    private val controller: AdManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(controller) {
            val index = currentAdIndex
            // An index of -1 means there is no current ad, so nothing changes.
            if (index == -1) return

            adStateList[index] = DidPausePlaying
            controller.checkNow()
            controller.continuousPlay?.startBuffering()
            controller.checkNow()
            controller.sendEventsForCurrentAdState()
        }
    }
}
