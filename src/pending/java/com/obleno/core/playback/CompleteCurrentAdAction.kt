/*
 * Flags that the ended callback fired, then ends the current ad using its entry in adEndedList.
 */
package com.obleno.core.playback

import ad.manager.AdManager

internal class CompleteCurrentAdAction(private val player: AdManager) {

    fun run() {
        player.onEndedCalled = true
        val index = player.currentAdIndex
        // With a negative index there is no current ad, so only the flag is set.
        if (index >= 0) {
            val ad = player.adEndedList[index]
            player.endCurrentAd(ad)
        }
    }
}
