/*
 * Marks the current ad as about to buffer. Only when that state update reports success does it run
 * checkNow and then start continuous-play buffering.
 */
package com.obleno.core.playback

import ad.manager.AdManager
import ad.player.events.WillStartBuffering

internal class BufferStartAction(val player: AdManager) {

    fun run() {
        if (!player.isListeningToAdPlayer) {
            return
        }
        val index = player.currentAdIndex
        // A negative index means there is no current ad, so nothing changes.
        if (index > -1) {
            if (player.updateAdStateAndNotify(index, WillStartBuffering)) {
                player.checkNow()
                player.continuousPlay?.startBuffering()
            }
        }
    }
}
