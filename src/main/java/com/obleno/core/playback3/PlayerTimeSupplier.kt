/*
 * Reads the wrapped player's current time each time it is called.
 */
package com.obleno.core.playback3

import app.ads.player.AdPlayerWrapper

class PlayerTimeSupplier(
    private val player: AdPlayerWrapper
): () -> Double {
    override fun invoke(): Double = player.currentTime
}
