/*
 * Implements ServicePlayer with fixed answers and empty command methods, giving callers a player
 * that holds no services and produces no playback. The state reads as UNKNOWN, timing values as
 * -1, speed as 1 and volume as 0. It has no current or last-known service, source or bearer.
 * Because nothing is stored, init, play and the listener methods leave every later read unchanged.
 */
package com.renvolia.framework.player

import androidx.mediarouter.app.MediaRouteButton
import media.Bearer
import app.media.MediaPlayer2
import app.media.MediaSource
import app.media.PlayerEventListener
import app.media.ProgressProvider as PlayerProgressProvider
import app.media.MediaService as Service
import app.media.ServiceChangeListener
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer

/**
 * The class is open, so a subclass can override just the members it needs and inherit the inert
 * rest.
 */
open class NullPlayer() : ServicePlayer {
    override fun getAudioRoute(): String =
         ""
    override fun getAudioSessionId(): Int? =
         null
    override fun getBufferProgress(): Int =
         0
    /**
     * The buffered values are -1 here, while NullPlaybackEngine reports 0 for the same getters.
     */
    override fun getBufferedDurationMs(): Long =
         -1
    override fun getBufferedPositionMs(): Long =
         -1
    override fun getCurrentBearer(): Bearer? =
         null
    override fun getCurrentService(): Service? =
         null
    override fun getCurrentSource(): MediaPlayer2? =
         null
    override fun getDurationMs(): Long =
         -1
    override fun getLastKnownService(): Service? =
         null
    override fun getNotificationDetail(): PlayerNotificationData? =
         null
    override fun getPlaybackSpeed(): Float =
         1F
    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState =
         AIMPlayerEvent.PlaybackState.UNKNOWN
    override fun getPositionMs(): Long =
         -1
    override fun getProgress(): Int =
         0
    /**
     * Creates a new ProgressProvider on every call, passing this player, instead of reusing one.
     */
    override fun getProgressProvider(): PlayerProgressProvider =
         ProgressProvider(this)

    /**
     * Returns -1 for any service, since no position is ever persisted.
     */
    override fun getStartPositionForService(service: Service): Long = -1

    override fun getServiceList(): List<Service>? =
         null
    override fun getStartTimeMs(): Long =
         -1
    override fun getVolume(): Float =
         0F

    /**
     * With no service list there is never a next or previous item, and skipForward and
     * skipBackward do nothing either.
     */
    override fun hasNext(): Boolean = false
    override fun hasPrevious(): Boolean = false

    override fun init(services: List<Service>, startPosition: Int) {}
    override fun init(service: Service, startSource: MediaPlayer2) {}
    override fun isRemoteRouteAvailable(): Boolean = false

    override fun pause() {}

    /**
     * Both persist methods discard the position, so getStartPositionForService never returns it
     * later.
     */
    override fun persistCurrentPlaybackPosition(positionMs: Long) {}
    override fun persistPlaybackPosition(source: MediaSource, position: Long) {}

    override fun play() {}
    override fun play(service: Service) {}
    override fun play(service: Service, startSource: MediaPlayer2) {}

    override fun play(services: List<Service>, startPosition: Int) {}
    override fun removePlayerEventListener(listener: PlayerEventListener) {}
    override fun removeServiceChangeListener(listener: ServiceChangeListener) {}
    override fun seekBackward() {}
    override fun seekForward() {}
    override fun seekTo(positionMs: Long) {}
    override fun setDefaultNotification(detail: PlayerNotificationData?) {}
    override fun setMute(mute: Boolean) {}
    override fun setPlaybackSpeed(playbackSpeed: Float) {}
    override fun skipBackward() {}
    override fun skipForward() {}
    override fun startRemoteRouteDiscovery() {}

    override fun stop() {}

    override fun updateControls() {}
    override fun updateNotification(detail: PlayerNotificationData) {}

    override fun disconnectRemote() {}


    override fun addMediaRouterButton(mediaRouterButton: MediaRouteButton) {}
    /**
     * Listeners are not kept, so adding and later removing one has no effect and no event is ever
     * delivered.
     */
    override fun addPlayerEventListener(listener: PlayerEventListener) {}
    override fun addServiceChangeListener(listener: ServiceChangeListener) {}

    override fun clearDown() {}

    // Alternative constructor; the argument is ignored.
    constructor(i: Int) : this()
}
