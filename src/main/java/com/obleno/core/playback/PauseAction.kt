/*
 * Handles a pause only while the manager listens to the ad player. Once the current ad's state
 * moves to paused, it starts buffering between two checks, sends that state's events and logs the
 * pause.
 */
package com.obleno.core.playback

import ad.manager.AdManager
import ad.player.events.DidPausePlaying

internal class PauseAction(private val player: AdManager) {

    fun run() {
        if (!player.isListeningToAdPlayer) {
            return
        }
        val index = player.currentAdIndex
        if (index > -1 && player.tryToUpdateAdState(index, DidPausePlaying)) {
            player.checkNow()
            player.continuousPlay?.startBuffering()
            player.checkNow()
            player.sendEventsForCurrentAdState()
            // getOrNull gives null for an out-of-range index, and logPause then receives null.
            val ad = player.ads.getOrNull(player.currentAdIndex)
            player.logPause(ad)
        }
    }
}
