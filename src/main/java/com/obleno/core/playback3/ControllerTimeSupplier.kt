/*
 * Reads the manager's player's current time, or 0.0 when no player is set.
 */
package com.obleno.core.playback3

import ad.manager.AdManager

class ControllerTimeSupplier(
    private val controller: AdManager
) : () -> Double {
    override fun invoke(): Double = controller.player?.currentTime ?: 0.0
}
