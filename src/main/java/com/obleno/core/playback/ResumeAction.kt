/*
 * Handles a resume only while the manager listens to the ad player. Once the current ad's state
 * moves to resumed, it stops buffering, sends that state's events and logs the resume. It runs
 * checkNow last.
 */
package com.obleno.core.playback

import ad.manager.AdManager
import ad.player.events.DidResumePlaying

internal class ResumeAction(val player: AdManager) {

    fun run() {
        if (!player.isListeningToAdPlayer) {
            return
        }
        val index = player.currentAdIndex
        if (index > -1) {
            if (player.tryToUpdateAdState(index, DidResumePlaying)) {
                player.continuousPlay?.stopBuffering()
                player.sendEventsForCurrentAdState()
                val ad = player.ads.getOrNull(player.currentAdIndex)
                player.logResume(ad)
                player.checkNow()
            }
        }
    }
}
