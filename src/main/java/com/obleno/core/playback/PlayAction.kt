/*
 * Plays the current ad if play was already called or the manager says the ad can play, then logs
 * it.
 */
package com.obleno.core.playback

import ad.manager.AdManager

internal class PlayAction(private val player: AdManager) {

    fun run() {
        if (player.playHasBeenCalled || player.checkIfAdCanBePlayed()) {
            player.playCurrentAd()
            val ad = player.ads.getOrNull(player.currentAdIndex)
            player.logPlay(ad)
        }
    }
}
