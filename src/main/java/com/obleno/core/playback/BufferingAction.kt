package com.obleno.core.playback

import ad.manager.AdManager
import ad.player.events.Initialized
import ad.player.events.PreparingForPlay

internal class BufferingAction(val player: AdManager, val index: Int?) {

    fun run() {
        if (!player.isListeningToAdPlayer) {
            return
        }

        // A null index means the current ad.
        val index = index ?: player.currentAdIndex

        // Start buffering if the current ad is still in its initialized state.
        val currentIndex = player.currentAdIndex
        // Buffering starts only for the current ad, and only if it has not yet advanced past
        // Initialized.
        if (currentIndex != -1 && currentIndex == index) {
            val state = player.adStateList[currentIndex]
            if (state == Initialized) {
                player.continuousPlay?.startBuffering()
            }
        }

        // Record fact that we're being prepared for play.
        player.updateAdStateAndNotify(index, PreparingForPlay)
    }
}
