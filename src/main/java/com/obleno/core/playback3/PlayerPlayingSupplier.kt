/*
 * Reports whether the wrapped player is playing, asking it again on each call.
 */
package com.obleno.core.playback3

import app.ads.player.AdPlayerWrapper

class PlayerPlayingSupplier(
    private val player: AdPlayerWrapper
): () -> Boolean {
    override fun invoke(): Boolean = player.isPlaying()
}
