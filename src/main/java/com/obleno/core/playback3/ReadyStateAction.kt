/*
 * Marks the current ad as resumed and stops buffering. It then sends the events for the new state
 * and runs a state check last.
 */
package com.obleno.core.playback3

import ad.manager.AdManager
import ad.player.events.DidResumePlaying
import kotlinx.coroutines.CoroutineScope

class ReadyStateAction(
    private val controller: AdManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(controller) {
            val index = currentAdIndex
            if (index == -1) return

            adStateList[index] = DidResumePlaying
            controller.continuousPlay?.stopBuffering()
            controller.sendEventsForCurrentAdState()
            controller.checkNow()
        }
    }
}
