package com.renvolia.framework.player

import app.media.MediaPlayer2
import app.media.MediaService

/**
 * Routes playback through Player.playSource instead of the internal path.
 */
class SourcePlayStrategy : NullPlayer() {
    override fun play(service: MediaService, source: MediaPlayer2) {
        Player.playSource(service, source)
    }
}
