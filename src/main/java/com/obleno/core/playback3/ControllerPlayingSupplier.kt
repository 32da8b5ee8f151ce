/*
 * Reports whether the manager's player is playing, or false when no player is set.
 */
package com.obleno.core.playback3

import ad.manager.AdManager

class ControllerPlayingSupplier(
    private val controller: AdManager
) : () -> Boolean {
    override fun invoke(): Boolean = controller.player?.isPlaying() ?: false
}
