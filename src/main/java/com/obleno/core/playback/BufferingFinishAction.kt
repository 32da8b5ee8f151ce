package com.obleno.core.playback

import ad.manager.AdManager
import ad.player.events.Loaded
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay

internal class BufferingFinishAction(val player: AdManager, val index: Int?) {

    fun run() {
        if (!player.isListeningToAdPlayer) {
            return
        }
        // The state is read before the update, because the update below replaces it with
        // ReadyForPlay.
        var wasPreparingForPlay = false
        val currentIndex = player.currentAdIndex
        if (currentIndex != -1) {
            val currentState = player.adStateList[currentIndex]
            wasPreparingForPlay = (currentState == PreparingForPlay)
        }
        val index = index ?: player.currentAdIndex
        // Record fact that player is ready for play.
        if (player.updateAdStateAndNotify(index, ReadyForPlay)) {
            // Only report position change if current index has state PreparingForPlay.
            val currentIndex2 = player.currentAdIndex
            // Positions are reported only when the current ad itself moved from PreparingForPlay
            // to ready.
            if (currentIndex2 != -1 && currentIndex2 == index && wasPreparingForPlay) {
                player.continuousPlay?.stopBuffering()
                // Iterate through playHeadTracker and check for newly passed points
                player.playHeadTracker.newPositionReached(Loaded)?.let {
                    player.sendEventsForPositions(it)
                }
            }
        }
    }
}
