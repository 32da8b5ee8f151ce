/*
 * A fake playback route for player tests. It records every play, seek and pause that Player or its
 * router makes, and answers everything else from fixed values. State, position and duration are
 * mutable, so a test can set the playback point before it calls Player. Playing sets PLAYING,
 * pausing sets PAUSED and stopping sets STOPPED. A seek both records its target and moves the
 * position, so the next seek starts from there.
 */
package com.renvolia.framework.player

import app.media.HomeTagListTypeToken
import app.media.MediaPlayer2
import app.media.PlaybackState
import app.media.PlayerEventListener
import com.renvolia.framework.base.player.AIMPlayerEvent
import app.media.MediaService as Service

/** A route the player's router plays on: records what Player asks of it and keeps the state that follows. */
class RecordingRoute(
    var state: AIMPlayerEvent.PlaybackState = AIMPlayerEvent.PlaybackState.PLAYING,
    var position: Long = 0L
) : HomeTagListTypeToken {
    /**
     * 600 000 ms, which is ten minutes. A forward seek of 15 000 ms from 590 000 ms would pass
     * this duration.
     */
    var duration = 600_000L
    val played = ArrayList<Service?>()
    val seeks = ArrayList<Long>()
    var pauses = 0
    override fun isHandlingAudioFocus() = true
    override fun isHandlingRetries() = true
    override fun getPlaybackState() = state
    override fun play(preferredBearer: PlaybackState?, mediaSource: MediaPlayer2?, channel: Service?, positionMs: Long) {
        played.add(channel)
        state = AIMPlayerEvent.PlaybackState.PLAYING
    }
    override fun play() {}
    override fun pause() { pauses++; state = AIMPlayerEvent.PlaybackState.PAUSED }
    override fun stop() { state = AIMPlayerEvent.PlaybackState.STOPPED }
    override fun seekTo(position: Long) { seeks.add(position); this.position = position }
    override fun getVolume() = 1f
    override fun setVolume(volume: Float) {}
    override fun setMute(mute: Boolean) {}
    override fun getPositionMs() = position
    override fun getStartTimeMs() = 0L
    override fun getDurationMs() = duration
    override fun getPlaybackSpeed() = 1f
    override fun setPlaybackSpeed(speed: Float) {}
    override fun getBufferedPositionMs() = 0L
    override fun getBufferedDurationMs() = 0L
    override fun getBufferProgress() = 0
    /**
     * There is no bearer, so any code that reads a media URI from this route gets null.
     */
    override fun getBearer(): PlaybackState? = null
    val listeners = ArrayList<PlayerEventListener>()
    /**
     * Null listeners are skipped; the listeners kept here are never notified by this class.
     */
    override fun addPlayerEventListener(listener: PlayerEventListener?) { listener?.let { listeners.add(it) } }
    override fun removePlayerEventListener(listener: PlayerEventListener?) {}
    override fun getAudioSessionId(): Int? = null
    override fun cleanUp() {}
}
