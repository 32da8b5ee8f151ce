package com.obleno.cylalix.playback

import com.iab.omid.library.adswizz.adsession.media.PlayerState
import app.ixmelio.CylalixVideoTracker

/**
 * Hands [playerState] to the player state handling of [CylalixVideoTracker].
 */
class PlayerStateEvent(
    private val tracker: CylalixVideoTracker,
    val playerState: PlayerState
) {

    operator fun invoke() {
        // The state is passed on unchanged; the tracker handles all of its processing.
        tracker.processPlayerState(playerState)
    }
}
