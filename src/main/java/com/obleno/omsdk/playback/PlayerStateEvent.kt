package com.obleno.omsdk.playback

import com.iab.omid.library.adswizz.adsession.media.PlayerState
import app.ixmelio.OmsdkVideoTracker

/**
 * Hands [playerState] to the player state handling of [OmsdkVideoTracker].
 */
class PlayerStateEvent(
    private val tracker: OmsdkVideoTracker,
    val playerState: PlayerState
) {

    operator fun invoke() {
        // The state is passed on unchanged; the tracker handles all of its processing.
        tracker.processPlayerState(playerState)
    }
}
