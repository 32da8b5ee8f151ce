/*
 * Implements the playback engine interface as a no-op: each getter returns a fixed value and each
 * command or listener method does nothing. It keeps no state, so calls may come in any order and
 * repeated calls give the same results. It always reports STOPPED, with duration, position and
 * start time at -1 and buffer values at 0.
 */
package com.renvolia.framework.player

import media.Bearer
import app.media.MediaPlayer2
import app.media.PlayerEventListener
import app.media.MediaService as Service
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.Player as PlaybackEngine

class NullPlaybackEngine() : PlaybackEngine {
    override fun getAudioSessionId(): Int? =
         null
    override fun getBearer(): Bearer? =
         null
    override fun getBufferProgress(): Int =
         0
    override fun getBufferedDurationMs(): Long =
         0
    override fun getBufferedPositionMs(): Long =
         0
    override fun getDurationMs(): Long =
         -1
    override fun getPlaybackSpeed(): Float =
         1f
    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState =
         AIMPlayerEvent.PlaybackState.STOPPED
    override fun getPositionMs(): Long =
         -1
    override fun getStartTimeMs(): Long =
         -1
    override fun getVolume(): Float =
         0f

    override fun isHandlingAudioFocus(): Boolean = false
    override fun isHandlingRetries(): Boolean = false

    override fun pause() {

    }

    /**
     * Ignores the bearer, source, service and position, so no playback starts and the state stays
     * STOPPED.
     */
    override fun play(
        bearer: app.media.PlaybackState,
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

    /**
     * Listeners are not stored, so no event ever reaches a listener added here.
     */
    override fun addPlayerEventListener(listener: PlayerEventListener) {

    }

    override fun setMute(mute: Boolean) {

    }

    // Alternative constructor; the argument is ignored.
    constructor(i: Int) : this()
}
