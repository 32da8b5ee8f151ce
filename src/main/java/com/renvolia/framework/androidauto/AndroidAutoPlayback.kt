/*
 * Acts as one process-wide playback bridge for Android Auto. Most playback, listener and query
 * calls are forwarded to the player or media session handler held by the current config, with a
 * fixed fallback value when those are null. The context stored weakly by init feeds art loading,
 * media session metadata and connection monitoring; the service stored weakly by setService
 * receives initialiseApp. Assigning config moves this object's lifecycle callback registration to
 * the new lifecycle manager, which is how onActivityResumed gets called. Connection events and
 * resumed activities then open or close the lock screen activity, so init must run before any
 * member reads context.
 */
package com.renvolia.framework.androidauto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.mediarouter.app.MediaRouteButton
import app.callbacks.ActivityLifeCycleCallback
import app.lifecycle.ActivityLifecycleTracker
import app.media.PlaybackState as Bearer
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.MediaSource
import app.media.NoOpPositionTracker
import app.media.PlayerEventListener
import app.media.ProgressProvider
import app.media.ServiceChangeListener
import app.player5.AbstractPlaybackBridge
import app.player5.ConnectionCallback
import app.player5.PlayerConfig
import app.player5.PlaybackServiceHost
import app.logging.AppLogger
import com.renvolia.framework.androidauto.view.activity.androidautolockscreen.AndroidAutoLockScreenActivity
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.CustomActionProvider
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.utils.androidauto.ConnectionMonitor
import com.renvolia.framework.utils.androidauto.isAndroidAutoConnected
import com.renvolia.framework.utils.androidauto.isAndroidAutomotiveDevice
import java.lang.ref.WeakReference

/**
 * Handles the bridge of common actions between the playback service set with [setService] and
 * implementations of [com.renvolia.framework.androidauto.view.activity.androidautolockscreen.AndroidAutoLockScreenActivity]
 *
 * The following must be set to initialise this class:
 *
 *     * The context (You can set this via the [init] method)
 *
 *     * The Android Auto configuration (You can set this via the [config] property with
 *       a [AndroidAutoConfig] implementation)
 */
@Suppress("ComplexMethod", "UnusedPrivateProperty", "TooManyFunctions")
object AndroidAutoPlayback : AbstractPlaybackBridge(), ActivityLifeCycleCallback {
        /**
         * Default width and height in pixels for getArtUri when the caller passes none.
         */
        const val DEFAULT_ART_SIZE = 144

        /**
         * Held weakly so this process-lifetime object does not keep an Activity alive. Being
         * lateinit, any read before init throws UninitializedPropertyAccessException, and get()
         * can still return null once the context is collected.
         */
        lateinit var context: WeakReference<Context>


        var currentList: HashMap<String, MediaMetadataCompat>? = null
        var currentIndexOnQueue: Int = 0

        /**
         * The initial default is assigned without running the setter, so lifecycle callbacks are
         * registered only when config is assigned, either directly or through setConfig.
         */
        var config: AndroidAutoConfig =
                AndroidAutoConfig.defaultConfig
            set(value) {
                // Unregisters from the outgoing config's lifecycle manager first, so a replaced
                // manager stops sending activity callbacks here and reassigning the same manager
                // does not leave a second registration behind.
                field.lifecycleManager?.removeActivityLifeCycleCallback(this)
                field = value
                // Registers on the new manager after the field changes, so callbacks that arrive
                // afterwards see the new config.
                field.lifecycleManager?.addActivityLifeCycleCallback(this)
            }


        /**
         * Public mutable queue state, starting as a fresh PlaybackQueueState that callers can
         * replace.
         */
        var nowPlayingQueue: PlaybackQueueState = PlaybackQueueState()

        /**
         * Does nothing unless lockAppWhenRunning is set and the lifecycle manager reports a
         * current activity. Skipping an activity that is already the lock screen keeps repeated
         * calls from stacking lock screens on top of each other.
         */
        private fun startLockScreen() {
            config
                    .takeIf {
                        it.lockAppWhenRunning
                    }?.run {
                        lifecycleManager?.currentActivity?.takeIf {
                            it !is AndroidAutoLockScreenActivity
                        }?.run {
                            // The intent is built from the current activity itself, so the lock
                            // screen starts in that activity's task using the class given by
                            // config.lockscreenActivityClass.
                            startActivity(
                                    Intent(
                                            this,
                                            config.lockscreenActivityClass
                                    )
                            )
                        }
                    }
        }

        /**
         * Holds the shared ConnectionMonitor object; the connection callback and monitoring
         * methods below all go through it.
         */
        private val connectionMonitor: ConnectionMonitor = ConnectionMonitor

        /**
         * Starts as an empty reference, so initialiseApp does nothing until setService supplies a
         * host. Because the reference is weak, a collected host also turns initialiseApp into a
         * no-op.
         */
        private var service: WeakReference<PlaybackServiceHost?> = WeakReference(null)

        /**
         * Returns null when the context has been collected or the config has no
         * imageRequestFactory. Otherwise a new request is built, sized by width and height (144 by
         * 144 when both are left out), and loaded. The placeholder parameter is not read in this
         * body.
         */
        fun getArtUri(
                imageUrl: String,
                width: Int = DEFAULT_ART_SIZE,
                height: Int = DEFAULT_ART_SIZE,
                placeholder: Int? = null
        ): Uri? {


            // The appContext label lets the inner block refer to the Context, since inside the
            // nested run "this" is the request builder.
            return context.get()?.run appContext@{
                config.imageRequestFactory?.newInstance()?.run {
                    val imageRequestBuilder = this

                    imageRequestBuilder.imageHeight = height
                    imageRequestBuilder.imageWidth = width

                    // The call is a blocking load, so the calling thread waits for the URI; avoid
                    // calling this on the main thread.
                    imageRequestBuilder.loadBlocking(this@appContext, imageUrl)
                }
            }
        }

        /**
         * Must be called before any member that reads context. Calling it again replaces the
         * stored reference.
         */
        fun init(context: Context) {
            AppLogger.d("init")

            (this).context = WeakReference(context)
        }


        /**
         * Connection callbacks are stored by the monitor, not by the player, so they stay
         * registered when config changes.
         */
        override fun addConnectionCallback(callback: ConnectionCallback) {
            connectionMonitor.addConnectionCallback(callback)
        }

        override fun addMediaRouterButton(mediaRouterButton: MediaRouteButton) {

        }

        override fun addPlayerEventListener(listener: PlayerEventListener) {
            config.player?.addPlayerEventListener(listener)
        }

        override fun addServiceChangeListener(listener: ServiceChangeListener) {
            config.player?.addServiceChangeListener(listener)
        }

        override fun appEnteredBackground() {

        }

        override fun appEnteredForeground() {

        }

        override fun clearDown() {
            config.player?.clearDown()
        }

        override fun clearPendingPlayFromMedia() {
            config.mediaSessionHandler?.clearPendingPlayFromMediaId()
        }

        override fun disconnectRemote() {
            config.player?.disconnectRemote()
        }

        /**
         * An empty string means there is no player.
         */
        override fun getAudioRoute(): String {
            return config.player?.audioRoute ?: ""
        }

        override fun getAudioSessionId(): Int? {
           return config.player?.audioSessionId
        }

        /**
         * Both buffered values are fixed at -1 and are not taken from the player.
         */
        override fun getBufferedDurationMs(): Long {
            return -1L
        }

        override fun getBufferedPositionMs(): Long {
            return -1L
        }

        override fun getBufferProgress(): Int {
            return config.player?.bufferProgress ?: 0
        }

        override fun getCurrentBearer(): Bearer? {
            return config.player?.currentBearer
        }

        override fun getCurrentService(): MediaService? {
            return config.player?.currentService
        }

        override fun getCurrentSource(): MediaPlayer2? {
            return config.player?.currentSource
        }

        /**
         * Duration, position, start time and service start position all return -1 when no player
         * is set, so callers should treat negative values as unknown.
         */
        override fun getDurationMs(): Long {
            return config.player?.durationMs ?: -1
        }

        override fun getLastKnownService(): MediaService? {
            return config.player?.lastKnownService
        }

        override fun getMediaSessionCustomActionProvider(): CustomActionProvider? {
            return config.mediaSessionHandler?.getMediaSessionCustomActionProvider()
        }

        override fun getMediaSessionQueue(): List<MediaSessionCompat.QueueItem>? {
            return config.mediaSessionHandler?.getQueue()
        }

        val mediaSessionToken: MediaSessionCompat.Token?
            get() = config.mediaSessionHandler?.getSessionToken()


        override fun getNotificationDetail(): PlayerNotificationData? {
            return config.player?.notificationDetail
        }

        override fun getPendingPlayFromMediaId(): String? {
            return config.mediaSessionHandler?.getPendingPlayFromMediaId()
        }

        /**
         * Falls back to normal speed (1f) and, in the method below, to STOPPED, so the UI shows a
         * stopped, normal-speed player when no player is configured.
         */
        override fun getPlaybackSpeed(): Float {
            return config.player?.playbackSpeed ?: 1f
        }

        override fun getPlaybackState(): AIMPlayerEvent.PlaybackState {
            return config.player?.playbackState ?: AIMPlayerEvent.PlaybackState.STOPPED
        }

        override fun getPositionMs(): Long {
            return config.player?.positionMs ?: -1
        }

        override fun getProgress(): Int {
            return config.player?.progress ?: 0
        }

        /**
         * A new NoOpPositionTracker is created on each call without a player, so callers always
         * get a non-null provider.
         */
        override fun getProgressProvider(): ProgressProvider {

            return config.player?.progressProvider ?: NoOpPositionTracker()
        }

        override fun getServiceList(): List<MediaService>? {
            return config.player?.serviceList
        }

        override fun getStartPositionForService(service: MediaService): Long {
            return config.player?.getStartPositionForService(service) ?: -1
        }

        override fun getStartTimeMs(): Long {
            return config.player?.startTimeMs ?: -1
        }

        override fun getVolume(): Float {
           return config.player?.volume ?: 0f
        }

        override fun hasNext(): Boolean {
            return config.player?.hasNext() ?: false
        }

        override fun hasPrevious(): Boolean {
            return config.player?.hasPrevious() ?: false
        }

        override fun initialiseApp() {
            service.get()?.initialiseApp()
        }

        override fun isRemoteRouteAvailable(): Boolean {
            return config.player?.isRemoteRouteAvailable ?: false
        }

        /**
         * Shows the lock screen only when a lifecycle manager exists, the app is in the
         * foreground, the context is still alive and the device is not running Android Automotive
         * natively. On an automotive head unit the app is the car UI, so it is not locked.
         */
        override fun onAndroidAutoConnected() {
            if (config.lifecycleManager != null && ActivityLifecycleTracker.appState.foreground)
                context.get()?.takeIf {
                    it.isAndroidAutomotiveDevice.not()
                }?.run {
                    startLockScreen()
                }
        }

        /**
         * Unlike the connect path, this checks no device type: in the foreground with
         * lockAppWhenRunning set, a current lock screen activity is finished.
         */
        override fun onAndroidAutoDisconnected() {
            if (config.lifecycleManager != null && ActivityLifecycleTracker.appState.foreground) {
                config
                        .takeIf {
                            it.lockAppWhenRunning
                        }?.run {
                            lifecycleManager?.currentActivity?.takeIf {
                                it is AndroidAutoLockScreenActivity
                            }?.run {
                                finish()
                            }
                        }
            }
        }

        /**
         * Called through the lifecycle manager registered in the config setter. While Auto is
         * connected on a phone it re-applies the lock screen, which covers activities opened after
         * the connection event, and returns. In every other case it falls through and closes a
         * lock screen that is showing.
         */
        override fun onActivityResumed(activity: Activity) {
            context.get()?.takeIf {
                it.isAndroidAutoConnected()
            }?.let {
                // Swaps the Boolean-filtered Context for a fresh read of the weak reference, so
                // the automotive check runs on a Context; either read returning null takes the
                // close branch below.
                context.get()
            }?.takeIf {
                it.isAndroidAutomotiveDevice.not()
            }?.run {
                startLockScreen()
                return
            }

            config
                    .takeIf {
                        it.lockAppWhenRunning
                    }?.run {
                        lifecycleManager?.currentActivity?.takeIf {
                            it is AndroidAutoLockScreenActivity
                        }?.run {
                            finish()
                        }
                    }
        }

        override fun onBackPressed() {

        }

        /**
         * Sends a directory navigation event whose directory name is pageName. Nothing is sent
         * when analytics is null or returns no event.
         */
        override fun onPageView(pageName: String) {
            config.analytics?.newEvent(AIMAnalyticEvent.Event.CAR_DIRECTORY_NAVIGATION)?.run {
                values[AIMAnalyticEvent.PlaceHolder.CAR_DIRECTORY_NAME] = pageName
                config.analytics?.sendAnalyticEvent(this)
            }
        }

        override fun pause() {
            config.player?.pause()
        }

        override fun persistCurrentPlaybackPosition(currentPositionMs: Long) {
            config.player?.persistCurrentPlaybackPosition(currentPositionMs)
        }

        override fun persistPlaybackPosition(source: MediaSource, currentPositionMs: Long) {
            config.player?.persistPlaybackPosition(source, currentPositionMs)
        }

        override fun play() {
            config.player?.play()
        }

        override fun removeConnectionCallback(callback: ConnectionCallback) {
            connectionMonitor.removeConnectionCallback(callback)
        }

        override fun removePlayerEventListener(listener: PlayerEventListener) {
            config.player?.removePlayerEventListener(listener)
        }

        override fun removeServiceChangeListener(listener: ServiceChangeListener) {
            config.player?.removeServiceChangeListener(listener)
        }

        override fun resetMediaSessionCallback() {
            config.mediaSessionHandler?.setMediaSessionCallback(null)
        }

        override fun seekBackward() {
            config.player?.seekBackward()
        }

        override fun seekForward() {
            config.player?.seekForward()
        }

        override fun seekTo(durationMs: Long) {
            config.player?.seekTo(durationMs)
        }

        /**
         * The argument must be an AndroidAutoConfig; any other PlayerConfig makes the cast throw
         * ClassCastException. Assignment goes through the config setter, so lifecycle registration
         * moves too.
         */
        override fun setConfig(config: PlayerConfig) {
            AndroidAutoPlayback.config = config as AndroidAutoConfig
        }

        override fun setDefaultNotification(notificationData: PlayerNotificationData?) {
            config.player?.setDefaultNotification(notificationData)
        }

        /**
         * The current player is passed to the handler here, so call this after config holds the
         * intended player.
         */
        override fun setMediaSessionActive() {
            config.mediaSessionHandler?.setActive(config.player)
        }

        override fun setMediaSessionCallback(mediaSessionCallback: MediaSessionCompat.Callback) {
            config.mediaSessionHandler?.setMediaSessionCallback(mediaSessionCallback)
        }

        override fun setMediaSessionCustomActionProvider(customActionProvider: CustomActionProvider) {
            config.mediaSessionHandler?.setMediaSessionCustomActionProvider(customActionProvider)
        }

        /**
         * Does nothing if the context has been collected; the config's imageRequestFactory goes to
         * the handler along with the context.
         */
        override fun setMediaSessionMetadata(detail: PlayerNotificationData) {
            context.get()?.run appContext@{
                config.run {
                    mediaSessionHandler?.setMediaSessionMetaData(
                            context = this@appContext,
                            factory = imageRequestFactory,
                            playerNotificationData = detail
                    )
                }
            }
        }

        /**
         * The arguments are renamed onto the handler's parameters: canPause goes to showPlay,
         * hasNext to showPause and hasPrevious to showStop.
         */
        override fun setMediaSessionPlaybackState(
            playbackState: AIMPlayerEvent.PlaybackState,
            currentSource: MediaPlayer2,
            currentTimeMs: Long,
            playbackSpeed: Float,
            canPause: Boolean,
            hasNext: Boolean,
            hasPrevious: Boolean
        ) {
            config.mediaSessionHandler?.setMediaSessionPlaybackState(
                state = playbackState,
                positionMs = currentTimeMs,
                player = currentSource,
                speed = playbackSpeed,
                showPlay = canPause,
                showPause = hasNext,
                showStop = hasPrevious
            )
        }

        override fun setMediaSessionQueue(currentQueue: List<MediaSessionCompat.QueueItem>?) {
            config.mediaSessionHandler?.setQueue(currentQueue)
        }

        override fun setMute(isMuted: Boolean) {
            config.player?.setMute(isMuted)
        }

        override fun setPendingPlayFromMediaId(pendingPlayFromMediaId: String?) {
            config.mediaSessionHandler?.setPendingPlayFromMediaId(pendingPlayFromMediaId)
        }

        override fun setPlaybackSpeed(speed: Float) {
            config.player?.setPlaybackSpeed(speed)
        }

        /**
         * A null argument clears the host, after which initialiseApp does nothing.
         */
        override fun setService(playbackService: PlaybackServiceHost?) {
            service = WeakReference(playbackService)
        }

        override fun skipBackward() {
            config.player?.skipBackward()
        }

        override fun skipForward() {
            config.player?.skipForward()
        }

        /**
         * Passes the weak reference itself rather than the Context, so it throws if init has not
         * run.
         */
        override fun startMonitoringConnection() {
            connectionMonitor.startMonitoringConnection(contextWr = context)
        }

        override fun startRemoteRouteDiscovery() {
            config.player?.startRemoteRouteDiscovery()
        }

        override fun stop() {
            config.player?.stop()
        }

        override fun stopMonitoringConnection() {
            connectionMonitor.stopMonitoringConnection()
        }

        override fun updateControls() {
            config.player?.updateControls()
        }

        override fun updateNotification(detail: PlayerNotificationData) {
            config.player?.updateNotification(detail)
        }

        /**
         * The overloads below all forward unchanged to the player, and all do nothing when no
         * player is configured.
         */
        override fun init(services: List<MediaService>, index: Int) {
            config.player?.init(services, index)
        }

        override fun play(services: List<MediaService>, index: Int) {
            config.player?.play(services, index)
        }

        override fun init(service: MediaService, source: MediaPlayer2) {
            config.player?.init(service, source)
        }

        override fun play(service: MediaService, source: MediaPlayer2) {
            config.player?.play(service, source)
        }

        override fun play(service: MediaService) {
            config.player?.play(service)
        }


}
