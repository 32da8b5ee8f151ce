package com.renvolia.framework.player

import media.Bearer
import app.media.MediaPlayer2
import app.media.PlayerEventListener
import app.media.MediaService as Service
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlaybackEngine

/**
 * No-op PlaybackEngine that plays nothing and reports a stopped state.
 */
class NullPlaybackEngine() : PlaybackEngine {
    override val audioSessionId: Int?
        get() = null
    override val bearer: Bearer?
        get() = null
    override val bufferProgress: Int
        get() = 0
    /**
     * Buffered values here are 0, while NullPlayer gives -1 for the same quantities.
     */
    override val bufferedDurationMs: Long
        get() = 0
    override val bufferedPositionMs: Long
        get() = 0
    override val durationMs: Long
        get() = -1
    override val playbackSpeed: Float
        get() = 1f
    /**
     * STOPPED, unlike NullPlayer, which reports UNKNOWN.
     */
    override val playbackState: AIMPlayerEvent.PlaybackState
        get() = AIMPlayerEvent.PlaybackState.STOPPED
    override val positionMs: Long
        get() = -1
    override val startTimeMs: Long
        get() = -1
    override val volume: Float
        get() = 0f

    /**
     * Both are false, so any audio focus or retry work is left to the caller.
     */
    override fun isHandlingAudioFocus(): Boolean = false
    override fun isHandlingRetries(): Boolean = false

    override fun pause() {

    }

    override fun play(
        bearer: Bearer,
        source: MediaPlayer2,
        service: Service,
        position: Long
    ) {
    }

    override fun play() {

    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {

    }

    override fun seekTo(position: Long) {

    }

    override fun setPlaybackSpeed(speed: Float) {

    }

    override fun setVolume(volume: Float) {

    }

    override fun stop() {

    }

    override fun cleanUp() {

    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {

    }

    override fun setMute(mute: Boolean) {

    }

    // Alternative constructor; the argument is ignored.
    constructor(i: Int) : this()
}
