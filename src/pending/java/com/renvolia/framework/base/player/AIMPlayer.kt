package com.renvolia.framework.base.player

import android.os.Binder
import androidx.mediarouter.app.MediaRouteButton
import media.Bearer
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.MediaSource
import app.media.PlayerConfig
import app.media.PlayerEventListener
import app.media.ProgressProvider
import app.media.ServiceChangeListener

/**
 * Extends Binder so the same object can be handed back from a bound service and called by clients
 * in that process.
 */
abstract class AIMPlayer : Binder(), ServicePlayer {

    companion object {
        /**
         * Defaults to report before anything is loaded; -1 marks duration or position as unknown
         * rather than zero.
         */
        const val DEFAULT_PROGRESS = 0
        const val DEFAULT_DURATION = -1L
        const val DEFAULT_POSITION = -1L
        /**
         * Default volume is 0.0, and playback speed defaults to 1.0, normal speed.
         */
        const val DEFAULT_VOLUME = 0.0f
        const val DEFAULT_PLAYBACK_SPEED = 1.0f
    }

    abstract fun setConfig(config: com.renvolia.framework.player.PlayerConfig)

    abstract override fun addMediaRouterButton(button: MediaRouteButton)

    abstract override fun addPlayerEventListener(listener: PlayerEventListener)

    abstract override fun addServiceChangeListener(listener: ServiceChangeListener)

    abstract override fun clearDown()

    abstract override fun disconnectRemote()

    abstract override fun getAudioRoute(): String?

    abstract override fun getAudioSessionId(): Int?

    abstract override fun getBufferProgress(): Int

    abstract override fun getBufferedDurationMs(): Long

    abstract override fun getBufferedPositionMs(): Long

    abstract override fun getCurrentBearer(): app.media.PlaybackState?

    abstract override fun getCurrentService(): MediaService?

    abstract override fun getCurrentSource(): MediaPlayer2?

    abstract override fun getDurationMs(): Long

    abstract override fun getLastKnownService(): MediaService?

    abstract override fun getNotificationDetail(): PlayerNotificationData?

    abstract override fun getPlaybackSpeed(): Float

    abstract override fun getPlaybackState(): AIMPlayerEvent.PlaybackState

    abstract override fun getPositionMs(): Long

    abstract override fun getProgress(): Int

    abstract override fun getProgressProvider(): ProgressProvider?

    abstract override fun getServiceList(): List<MediaService>?

    abstract override fun getStartPositionForService(service: MediaService): Long

    abstract override fun getStartTimeMs(): Long

    abstract override fun getVolume(): Float

    abstract override fun hasNext(): Boolean

    abstract override fun hasPrevious(): Boolean

    /**
     * Index selects the starting service within services; it should be a valid position in that
     * list.
     */
    abstract override fun init(services: List<MediaService>, index: Int)

    abstract override fun init(service: MediaService, player: MediaPlayer2)

    abstract override fun isRemoteRouteAvailable(): Boolean

    abstract override fun pause()

    /**
     * Stores a resume position, which getStartPositionForService can later hand back for that
     * service.
     */
    abstract override fun persistCurrentPlaybackPosition(positionMs: Long)

    abstract override fun persistPlaybackPosition(source: MediaSource, positionMs: Long)

    abstract override fun play()

    abstract override fun play(services: List<MediaService>, index: Int)

    abstract override fun play(service: MediaService)

    abstract override fun play(service: MediaService, player: MediaPlayer2)

    abstract override fun removePlayerEventListener(listener: PlayerEventListener)

    abstract override fun removeServiceChangeListener(listener: ServiceChangeListener)

    abstract override fun seekBackward()

    abstract override fun seekForward()

    abstract override fun seekTo(positionMs: Long)

    abstract override fun setDefaultNotification(notification: PlayerNotificationData)

    abstract override fun setMute(mute: Boolean)

    abstract override fun skipBackward()

    abstract override fun skipForward()

    abstract override fun startRemoteRouteDiscovery()

    abstract override fun stop()

    abstract override fun updateControls()

    abstract override fun updateNotification(notification: PlayerNotificationData)

    /**
     * Percent thresholds for progress milestones; NO_QUARTILE uses 0 as a "none reached" marker,
     * so it is listed last and is not a real threshold.
     */
    enum class QUARTILE(val percent: Int) {
        FIRST(25),
        SECOND(50),
        THIRD(75),
        NO_QUARTILE(0)
    }

}
