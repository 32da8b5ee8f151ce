package com.renvolia.framework.player

import androidx.mediarouter.app.MediaRouteButton
import media.Bearer
import app.media.MediaPlayer2
import app.media.MediaSource
import app.media.PlayerEventListener
import media.PlayerProgressProvider
import media.Service
import app.media.ServiceChangeListener
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer

/**
 * No-op ServicePlayer. Every action does nothing, every query returns a fixed value, and listeners
 * are never stored or called.
 */
open class NullPlayer() : ServicePlayer {
    /**
     * An empty route name means no output route.
     */
    override val audioRoute: String
        get() = ""
    override val audioSessionId: Int?
        get() = null
    override val bufferProgress: Int
        get() = 0
    /**
     * -1 means unknown for the timing values here, while the progress values use 0.
     */
    override val bufferedDurationMs: Long
        get() = -1
    override val bufferedPositionMs: Long
        get() = -1
    override val currentBearer: Bearer?
        get() = null
    override val currentService: Service?
        get() = null
    override val currentSource: MediaPlayer2?
        get() = null
    override val durationMs: Long
        get() = -1
    override val lastKnownService: Service?
        get() = null
    override val notificationDetail: PlayerNotificationData?
        get() = null
    /**
     * Normal speed, so callers that scale time by speed still get usable numbers.
     */
    override val playbackSpeed: Float
        get() = 1F
    /**
     * UNKNOWN rather than STOPPED, so callers can tell this apart from a real player that has
     * stopped.
     */
    override val playbackState: AIMPlayerEvent.PlaybackState
        get() = AIMPlayerEvent.PlaybackState.UNKNOWN
    override val positionMs: Long
        get() = -1
    override val progress: Int
        get() = 0
    /**
     * A new ProgressProvider is built around this player on every read, so repeated reads give
     * different instances.
     */
    override val progressProvider: PlayerProgressProvider
        get() = ProgressProvider(this)

    override fun getStartPositionForService(service: Service): Long = -1

    /**
     * Null, not an empty list, so callers must handle a missing list.
     */
    override val serviceList: List<Service>?
        get() = null
    override val startTimeMs: Long
        get() = -1
    override val volume: Float
        get() = 0F

    /**
     * Both are false, so skip and navigation controls stay off.
     */
    override fun hasNext(): Boolean = false
    override fun hasPrevious(): Boolean = false

    override fun init(services: List<Service>, startPosition: Int) {}
    override fun init(service: Service, startSource: MediaPlayer2) {}
    override fun isRemoteRouteAvailable(): Boolean = false

    override fun pause() {}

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
    override fun addPlayerEventListener(listener: PlayerEventListener) {}
    override fun addServiceChangeListener(listener: ServiceChangeListener) {}

    override fun clearDown() {}

    // Alternative constructor; the argument is ignored.
    constructor(i: Int) : this()
}
