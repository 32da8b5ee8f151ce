/*
 * Marks the current ad as done buffering. Only when that update reports success does it stop
 * continuous-play buffering and then run checkNow.
 */
package com.obleno.core.playback

import ad.manager.AdManager
import ad.player.events.DidFinishBuffering

internal class BufferStopAction(val player: AdManager) {

    fun run() {
        if (!player.isListeningToAdPlayer) {
            return
        }
        val index = player.currentAdIndex
        // A negative index means there is no current ad, so nothing changes.
        if (index > -1) {
            if (player.updateAdStateAndNotify(index, DidFinishBuffering)) {
                player.continuousPlay?.stopBuffering()
                player.checkNow()
            }
        }
    }
}
