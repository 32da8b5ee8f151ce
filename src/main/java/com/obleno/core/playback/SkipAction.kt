/*
 * Asks the manager to skip the ad, passing along the given error.
 */
package com.obleno.core.playback

import ad.manager.AdManager

internal class SkipAction(private val player: AdManager, private val error: Error) {

    fun run() {
        player.skipAd(error)
    }
}
