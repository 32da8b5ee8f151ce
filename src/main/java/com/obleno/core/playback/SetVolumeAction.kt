/*
 * Passes a new volume to the manager, which sends the volume events.
 */
package com.obleno.core.playback

import ad.manager.AdManager

internal class SetVolumeAction(private val player: AdManager, private val volume: Float) {

    fun run() {
        player.sendEventsForCurrentVolume(volume)
    }
}
