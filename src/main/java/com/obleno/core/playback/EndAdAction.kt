/*
 * Ends the current ad by calling endCurrentAd with false.
 */
package com.obleno.core.playback

import ad.manager.AdManager

internal class EndAdAction(private val player: AdManager) {

    fun run() {
        player.endCurrentAd(false)
    }
}
