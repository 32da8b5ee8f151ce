/*
 * Declares the playback service contract. It extends ServicePlayer and re-declares that
 * interface's operations for loading services, playing, seeking, speed, position persistence,
 * buffering and progress, remote routes, listeners and notifications. On top of these it adds
 * media-session control, a pending play-from-media-id value, page-view reporting, connection
 * monitoring and Android Auto connect and disconnect hooks. Implementations receive a
 * PlaybackServiceHost through setService and push metadata, queue, custom actions and playback
 * state into a MediaSessionCompat. The getters for the progress provider, service list, current
 * and last known service, source, playback state, audio session id and notification detail are
 * nullable, so callers must handle their absence.
 */
package app.player5

import android.support.v4.media.session.MediaSessionCompat
import androidx.mediarouter.app.MediaRouteButton
import media.Bearer
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.MediaSource
import app.media.PlayerEventListener
import app.media.ProgressProvider
import app.media.ServiceChangeListener
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.CustomActionProvider
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer

interface MediaPlaybackService: ServicePlayer {
    fun setService(service: PlaybackServiceHost)
    val pendingPlayFromMediaId: String?
    fun setPendingPlayFromMediaId(mediaId: String?)
    /**
     * Counterpart of setPendingPlayFromMediaId. It is declared separately even though that setter
     * also accepts null.
     */
    fun clearPendingPlayFromMedia()
    val mediaSessionQueue: List<MediaSessionCompat.QueueItem>?
    fun initialiseApp()
    fun resetMediaSessionCallback()
    fun setMediaSessionCallback(callback: MediaSessionCompat.Callback)
    fun setMediaSessionMetadata(metadata: com.renvolia.framework.base.player.PlayerNotificationData)
    val mediaSessionCustomActionProvider: CustomActionProvider?
    fun setMediaSessionActive()
    /**
     * These defaults apply to any caller going through this interface: speed 1f, no forced update,
     * no position reset, and showNotification true. So setMediaSessionPlaybackState(state, source,
     * 0L) asks for a notification. Kotlin does not let overriding implementations redeclare these
     * default values.
     */
    fun setMediaSessionPlaybackState(state: AIMPlayerEvent.PlaybackState,
                                     source: MediaPlayer2,
                                     positionMs: Long,
                                     playbackSpeed: Float = 1f,
                                     forceUpdate: Boolean = false,
                                     resetPosition: Boolean = false,
                                     showNotification: Boolean = true)
    fun setMediaSessionQueue(queue: List<MediaSessionCompat.QueueItem>)
    fun setMediaSessionCustomActionProvider(provider: CustomActionProvider)

    // region ServicePlayer extension
    override fun getProgressProvider(): ProgressProvider?
    override fun getServiceList(): List<MediaService>?
    override fun getCurrentService(): MediaService?
    override fun getLastKnownService(): MediaService?
    override fun getCurrentSource(): MediaPlayer2?
    override fun getCurrentBearer(): Bearer
    override fun getNotificationDetail(): PlayerNotificationData?

    override fun init(services: List<MediaService>, index: Int)
    /**
     * This overload binds one service to an explicit MediaPlayer2 source, rather than picking a
     * service by index from a list as the overload above does.
     */
    override fun init(service: MediaService, source: MediaPlayer2)
    override fun play()
    /**
     * The play overloads mirror init: no arguments, a list plus an index, a single service, or a
     * service with an explicit source.
     */
    override fun play(services: List<MediaService>, index: Int)
    override fun play(service: MediaService)
    override fun play(service: MediaService, source: MediaPlayer2)
    override fun pause()
    override fun stop()
    override fun seekTo(positionMs: Long)
    override fun seekForward()
    override fun seekBackward()
    override fun skipForward()
    override fun skipBackward()
    override fun hasNext(): Boolean
    override fun hasPrevious(): Boolean
    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState?
    override fun getPlaybackSpeed(): Float
    override fun setPlaybackSpeed(speed: Float)
    override fun persistCurrentPlaybackPosition(positionMs: Long)
    /**
     * Unlike persistCurrentPlaybackPosition, this names the MediaSource whose position is stored.
     */
    override fun persistPlaybackPosition(source: MediaSource, positionMs: Long)
    override fun getStartPositionForService(service: MediaService): Long
    override fun getStartTimeMs(): Long
    override fun getPositionMs(): Long
    override fun getBufferedPositionMs(): Long
    override fun getBufferProgress(): Int
    override fun getBufferedDurationMs(): Long
    override fun getDurationMs(): Long
    override fun getProgress(): Int
    override fun isRemoteRouteAvailable(): Boolean
    override fun startRemoteRouteDiscovery()
    override fun addMediaRouterButton(mediaRouterButton: MediaRouteButton?)
    override fun disconnectRemote()
    override fun addPlayerEventListener(listener: PlayerEventListener)
    /**
     * Removal accepts a null listener while addPlayerEventListener does not; the service change
     * listener pair below has the same asymmetry.
     */
    override fun removePlayerEventListener(listener: PlayerEventListener?)
    override fun getAudioSessionId(): Int?
    override fun getAudioRoute(): String
    override fun getVolume(): Float
    override fun setMute(mute: Boolean)
    override fun setDefaultNotification(notification: PlayerNotificationData)
    override fun updateControls()
    override fun updateNotification(notification: PlayerNotificationData)
    override fun addServiceChangeListener(listener: ServiceChangeListener)
    override fun removeServiceChangeListener(listener: ServiceChangeListener?)
    override fun clearDown()
    // endregion

    fun onPageView(page: String?)

    /**
     * Monitoring is started and stopped explicitly, and ConnectionCallback instances are
     * registered and unregistered through their own add and remove pair.
     */
    fun startMonitoringConnection()
    fun stopMonitoringConnection()
    fun onAndroidAutoConnected()
    fun onAndroidAutoDisconnected()
    fun addConnectionCallback(callback: ConnectionCallback)
    fun removeConnectionCallback(callback: ConnectionCallback)
}
