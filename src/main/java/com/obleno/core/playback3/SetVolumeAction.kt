/*
 * Sends the volume events for the given volume through the manager when run; the volume is fixed
 * when the action is built.
 */
package com.obleno.core.playback3

import ad.manager.AdManager
import kotlinx.coroutines.CoroutineScope

class SetVolumeAction(
    private val controller: AdManager,
    private val volume: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.sendEventsForCurrentVolume(volume)
    }
}
