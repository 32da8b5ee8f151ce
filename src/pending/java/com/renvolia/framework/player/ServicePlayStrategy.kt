package com.renvolia.framework.player

import app.media.MediaPlayer2
import app.media.MediaService

/**
 * Routes playback through Player.playInternal rather than playSource.
 */
class ServicePlayStrategy : NullPlayer() {
    override fun play(service: MediaService, source: MediaPlayer2) {
        Player.internalPlay(service, source)
    }
}
