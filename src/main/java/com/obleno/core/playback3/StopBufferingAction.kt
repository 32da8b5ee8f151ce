/*
 * Stops buffering through the manager's continuous play, if one is set, but only while an ad is
 * current, that is, while the index is not -1.
 */
package com.obleno.core.playback3

import ad.manager.AdManager
import kotlinx.coroutines.CoroutineScope

class StopBufferingAction(
    private val controller: AdManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentIndex = controller.currentAdIndex
        if (currentIndex == -1) return

        controller.continuousPlay?.stopBuffering()
    }
}
