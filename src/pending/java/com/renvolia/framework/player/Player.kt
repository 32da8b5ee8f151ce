package com.renvolia.framework.player

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast
import androidx.mediarouter.app.MediaRouteButton
import app.analytics4.AnalyticsTracker as PlayerAnalytics
import analytics2.PlayerAnalyticsTracker
import app.audio.AudioFocusHelper
import app.creation.LockHolder
import app.creation.WifiWakeLockFactory
import app.device.isWearDevice
import app.log2.LogHelper
import app.media.AllTagListTypeToken as CastRoute
import app.media.ProgressProvider as IProgressProvider
import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.MediaSource
import app.media.PlaybackState
import app.media.PlayerEventListener
import app.media.PlayerEventListener2
import app.media.PreRollCapable
import app.media.ServiceChangeListener
import app.network2.ConnectivityHandler
import app.permissions3.PermissionChecks
import com.google.gson.JsonParseException
import com.renvolia.framework.base.player.AIMPlayer
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.ErrorCode
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import com.renvolia.framework.player.common.playlist.PlaylistHelper
import com.renvolia.framework.utils.androidauto.isAndroidAutoConnected
import com.renvolia.framework.utils.connectivity.isBluetoothAudioConnected
import com.renvolia.framework.utils.connectivity.isHeadphonesPluggedIn
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notification.NotificationDetailMerger
import notification.PlayerNotificationController

@SuppressLint("StaticFieldLeak")
object Player : AIMPlayer(), ServiceConnection, PlayerEventListener, PlayerEventListener2,
    PreRollCapable {

    private const val WIFI_WAKELOCK_TAG = "AimPlayerWifiWakeLock"
    private const val WAKELOCK_TAG = "AimPlayerWakeLock"
    const val PLAYER_SETTINGS_PREF_FILE_NAME = "player_settings"
    const val PLAYBACK_POSITION_MS_KEY = "playback_position_ms"

    //
    // PlayerService
    //
    // <editor-fold defaultstate="collapsed" desc="PlayerService">
    internal var service: PlayerService? = null
    fun onServiceBound(playerService: PlayerService) {
        LogHelper.debug(this, "onServiceBound")

        // store service ref
        service = playerService

        // set up notification
        notificationHelper.init(playerService, config)

        // true clears the current detail so the notification is rebuilt for the newly bound
        // service.
        updateNotificationDetails(true)

        val notificationDetail = notificationHelper.currentDetail
        if (notificationDetail != null) {
            context?.let {
                MediaSessionHandler.setMediaSessionMetaData(
                    it,
                    config.imageRequestFactory, notificationDetail
                )
            }
        }

        updateWearState(notificationHelper.currentDetail)

        // add listeners
        val pProviderRouter = config.playerProviderRouter
        // Router callbacks are added only once the service is bound, so route and player events
        // reach this object only while a service exists.
        pProviderRouter.addRouterEventCallback(this)
        pProviderRouter.addPlayerEventCallback(this)

        bound = true
    }

    internal var bound = false
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        LogHelper.debug(this, "onServiceConnected")
        bound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogHelper.debug(this, "onServiceDisconnected")
        // The current route is cleaned up when the service connection is lost; bound is not reset
        // here.
        config.playerProviderRouter.getCurrentRoute().cleanUp()
    }
    // </editor-fold>

    //
    // Audio Focus Handler
    //
    // <editor-fold defaultstate="collapsed" desc="Audio Focus Handler">
    private lateinit var audioFocusHandler: AudioFocusHelper
    // </editor-fold>

    //
    // Properties and variables
    //
    // <editor-fold defaultstate="collapsed" desc="Properties and variables">
    private var serviceList: List<MediaService>? = null
    private var currentService: MediaService? = null
    private var currentSource: MediaPlayer2? = null
    private var currentIndex = 0
    private var defaultNotification: PlayerNotificationData? = null

    private var wifiLock: LockHolder? = null
    internal var playerSettings: SharedPreferences? = null

    private var lastProgressPercent: Int = 0
    private var lastBufferProgress: Int = 0
    var initialized: Boolean = false

    /**
     * A weak reference keeps this singleton from holding the context alive; every use therefore
     * handles a cleared reference.
     */
    private var contextRef: WeakReference<Context> = WeakReference(null)

    val context: Context?
        get() = contextRef.get()

    internal var config: PlayerConfig = PlayerConfig.defaultConfig

    fun getConfig(): PlayerConfig = config

    override fun setConfig(config: PlayerConfig) {
        LogHelper.debug(this, "setConfig")
        Player.config = config
        // The connectivity handler is rebuilt because it captures the stream selection behaviour
        // of the config.
        sessionHelper = ConnectivityHandler(config.ipStreamSelectBehaviour)
        context?.let { config.playerProviderRouter.init(it) }
        config.languageStrings.init(context)
    }

    override fun getCurrentService(): MediaService? {
        return currentService
    }

    private fun setCurrentService(s: MediaService) {
        // Setting the same service again is a no-op, so listeners and settings see only real
        // changes.
        if (currentService == s) return
        currentService = s
        // set the last played service on a background thread to avoid slowdown from
        // gson serialisation.
        CoroutineScope(Dispatchers.IO).launch {
            playerSettings?.let { LastKnownService(s).saveToSettings(it) }
        }
        LogHelper.info(this, "updateListenersForServiceChange $s")

        // notifying listeners on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            serviceChangeListeners.forEach { it.onServiceChanged(s) }
        }
    }

    override fun getCurrentSource(): MediaPlayer2? {
        return currentSource
    }

    override fun getServiceList(): List<MediaService>? {
        return serviceList
    }

    private fun setCurrentSource(src: MediaPlayer2) {
        // Setting the same source again sends no change notification.
        if (currentSource == src) return
        currentSource = src
        LogHelper.info(this, "updateListenersForSourceChange $src")

        // notifying listeners on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            serviceChangeListeners.forEach { it.onSourceChanged(src) }
        }
    }
    // </editor-fold>

    //
    // Listeners
    //
    // <editor-fold defaultstate="collapsed" desc="Listeners">
    private val playerEventListeners = CopyOnWriteArrayList<PlayerEventListener>()
    /**
     * Duplicates are ignored so each listener receives an event once.
     */
    override fun addPlayerEventListener(listener: PlayerEventListener) {
        if (playerEventListeners.contains(listener)) return
        playerEventListeners.add(listener)
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
        playerEventListeners.remove(listener)
    }

    fun fireAudioEvent(event: AIMPlayerEvent) {
        LogHelper.info(this, "fireAudioEvent $event")
        // Analytics and listeners are always updated on the main thread, analytics first.
        CoroutineScope(Dispatchers.Main).launch {
            updateAnalyticsForEvent(event, config.analytics)
            updateAudioListenersForEvent(event)
        }
    }

    internal fun updateAnalyticsForEvent(event: AIMPlayerEvent, analytics: PlayerAnalytics?) {
        analytics?.let { analyticsHelper.updateAnalytics(event, it, this, getAudioRoute()) }
    }

    internal fun updateAudioListenersForEvent(event: AIMPlayerEvent) {
        for (listener in playerEventListeners) {
            listener.playerEventReceived(event)
        }
    }

    internal val serviceChangeListeners = CopyOnWriteArrayList<ServiceChangeListener>()
    override fun addServiceChangeListener(listener: ServiceChangeListener) {
        if (serviceChangeListeners.contains(listener)) return
        serviceChangeListeners.add(listener)
    }

    override fun removeServiceChangeListener(listener: ServiceChangeListener) {
        serviceChangeListeners.remove(listener)
    }
    // </editor-fold>

    //
    // Notifications
    //
    // <editor-fold defaultstate="collapsed" desc="Notifications">
    private val notificationHelper: PlayerNotificationController =
        PlayerNotificationController()

    override fun getNotificationDetail(): PlayerNotificationData? {
            return notificationHelper.currentDetail
                ?: defaultNotification
                ?: buildNotificationDetail()
        }

    private val progressProvider = ProgressProvider(this)
    override fun getProgressProvider(): IProgressProvider {
        return progressProvider
    }
    // </editor-fold>

    //
    // Playlist
    //
    // <editor-fold defaultstate="collapsed" desc="Playlist">
    private val playlistHelper = PlaylistHelper()
    // </editor-fold>

    //
    // Application Event Monitoring and analytics
    //
    // <editor-fold defaultstate="collapsed" desc="Application Event Monitoring and analytics">
    private val analyticsHelper = PlayerAnalyticsTracker()
    // </editor-fold>

    //
    // IP stream session monitoring and quartile tracking
    //
    // <editor-fold defaultstate="collapsed" desc="IP stream session monitoring and quartile tracking">
    private var sessionHelper = ConnectivityHandler(config.ipStreamSelectBehaviour)

    private var lastQuartile = AIMPlayer.QUARTILE.NO_QUARTILE
    // </editor-fold>

    //
    // Misc
    //
    // <editor-fold defaultstate="collapsed" desc="Misc">
    private val audioBecomingNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // audio output is about to switch to the speaker, so pause playback
            if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                pause()
            }
        }
    }
    // </editor-fold>

    //
    // Player Controls
    //
    // <editor-fold defaultstate="collapsed" desc="Player Controls">
    override fun getPositionMs(): Long {
            // Position and duration are -1 while unbound, which callers treat as unknown.
            return if (bound) config.playerProviderRouter.getCurrentRoute().getPositionMs() else -1
        }

    override fun getDurationMs(): Long {
            return if (bound) config.playerProviderRouter.getCurrentRoute().getDurationMs() else -1
        }

    override fun getBufferProgress(): Int {
            return if (bound) config.playerProviderRouter.getCurrentRoute().getBufferProgress() else 0
        }

    override fun getProgress(): Int = progressProvider.getProgressPercent(positionMs, durationMs)

    override fun getStartTimeMs(): Long {
            return if (bound) config.playerProviderRouter.getCurrentRoute().getStartTimeMs() else -1
        }

    override fun getBufferedPositionMs(): Long {
            return if (bound) config.playerProviderRouter.getCurrentRoute().getBufferedPositionMs() else -1
        }

    override fun getBufferedDurationMs(): Long {
            return if (bound) config.playerProviderRouter.getCurrentRoute().getBufferedDurationMs() else -1
        }

    override fun getAudioSessionId(): Int? = config.playerProviderRouter.getCurrentRoute().getAudioSessionId()

    override fun getVolume(): Float =
         config.playerProviderRouter.getCurrentRoute().getVolume()

    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState =
         config.playerProviderRouter.getCurrentRoute().getPlaybackState()

    override fun getCurrentBearer(): PlaybackState? {
            return currentService?.sourceForService?.let {
                context?.let { ctx ->
                    config.playerProviderRouter.getBearerForSource(
                        ctx,
                        currentService!!, it
                    )
                }
            }
        }

    override fun getLastKnownService(): MediaService? {
            // The current service wins; the stored one is read only when nothing is playing in
            // this process.
            if (currentService != null) return LastKnownService(currentService!!)
            playerSettings?.let {
                try {
                    return LastKnownService.fromSettings(it)
                } catch (e: JsonParseException) {
                    // A parse failure is logged and treated as no last service.
                    LogHelper.warn(it, "Could load last played service, did you forget to register a subtype?")
                }
            }
            return null
        }
    // </editor-fold>

    //
    // Initialisation
    //
    // <editor-fold defaultstate="collapsed" desc="Initialisation">
    fun init(context: Context) {
        LogHelper.debug(this, "init")
        // Only the first call runs setup; later calls with a different context are ignored.
        if (!initialized) {
            this.initialized = true
            contextRef = WeakReference(context)

            LogHelper.debug(this, "initMediaSession")
            this.context?.let { MediaSessionHandler.initMediaSessions(it) }
            audioFocusHandler = AudioFocusHelper(contextRef, this)

            wifiLock = WifiWakeLockFactory(
                contextRef, WIFI_WAKELOCK_TAG,
                WAKELOCK_TAG
            ).create()

            playerSettings =
                context.getSharedPreferences(PLAYER_SETTINGS_PREF_FILE_NAME, Context.MODE_PRIVATE)

            val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            // Registered once for the life of the process; becoming noisy pauses playback.
            context.registerReceiver(audioBecomingNoisyReceiver, filter)

            config.languageStrings.init(context)

            // Without the bluetooth permission getAudioRoute cannot report Bluetooth.
            if (!PermissionChecks.hasBluetoothPermission(context)) {
                LogHelper.warn(this, "Bluetooth permission has not been given to the app")
                if (!PermissionChecks.bluetoothPermissionExistsInManifest(
                        context
                    )
                ) {
                    LogHelper.warn(this, "Nor is it present in the manifest")
                }
                LogHelper.warn(
                    this,
                    "It will not be possible to detect if the device audio root is a bluetooth device"
                )
            }
        }
    }

    // </editor-fold>

    //
    // Lifecycle Methods
    //
    // <editor-fold defaultstate="collapsed" desc="Lifecycle Methods">
    override fun clearDown() {
        // Remote playback is disconnected first so stopping then applies to local playback,
        // followed by removing every listener.
        disconnectRemote()
        stopPlayback(true)
        MediaSessionHandler.setInactive(this)
        playerEventListeners.clear()
        serviceChangeListeners.clear()
        config.playerProviderRouter.cleanUp()
    }

    fun startPlayerService(serviceAction: String) {
        LogHelper.debug(this, "startService")
        context?.let { ctx ->
            try {
                // From API 26 a service started from the background must be started as a
                // foreground service.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    ctx.startForegroundService(Intent(ctx, PlayerService::class.java))
                } else {
                    ctx.startService(Intent(ctx, PlayerService::class.java))
                }
                val bindIntent = Intent(ctx, PlayerService::class.java)
                bindIntent.action = serviceAction
                ctx.bindService(bindIntent, this, Context.BIND_AUTO_CREATE)
                // bound is set as soon as bindService is called, before onServiceConnected
                // arrives, so calls made in between take the bound branches.
                bound = true
            } catch (e: Exception) {
                // ForegroundServiceStartNotAllowedException exists only from API 31, so it is
                // checked for only on those versions and logged as a warning rather than an error.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    LogHelper.error(ctx, e)
                } else if (e is ForegroundServiceStartNotAllowedException) {
                    LogHelper.warn(ctx, "Cannot start foreground service whilst app is in the background API 31+")
                } else {
                    LogHelper.error(ctx, e)
                }
            }
        }
    }

    private fun stopPlayback(stopService: Boolean) {
        // Audio focus and the route's player are only touched while bound, since audioFocusHandler
        // is set in init and the route is used through the bound service.
        if (bound) {
            audioFocusHandler.abandonFocus()
            val mPlayer =
                config.playerProviderRouter.getCurrentRoute()
            mPlayer.stop()
        }
        if (stopService) {
            notificationHelper.cancel()
            notificationHelper.notifier = null
            if (bound) {
                LogHelper.debug(this, "stopService")
                if (bound) {
                    context?.let {
                        try {
                            // unbindService throws IllegalArgumentException when this connection
                            // is not registered; bound then stays true, but the service is still
                            // stopped and its reference cleared.
                            it.unbindService(this)
                            bound = false
                        } catch (e: IllegalArgumentException) {
                            LogHelper.warn(it, e, "Cannot unbind")
                        }
                    }
                }
                service?.stopSelf()
                service = null
            }
        }
        // The wifi lock is released and the session helper cleared on every stop, bound or not.
        wifiLock?.lock(false)
        sessionHelper.clearDown()
    }
    // </editor-fold>

    //
    // Controls
    //
    // <editor-fold defaultstate="collapsed" desc="Controls">
    override fun play() {
        LogHelper.info(this, "play")
        if (bound) {

            if (config.playerProviderRouter.getCurrentRoute().getBearer() != null) {

                if (!config.playerProviderRouter.getCurrentRoute().isHandlingAudioFocus()) {
                    if (!audioFocusHandler.play()) return
                }

                wifiLock?.lock(true)

                config.playerProviderRouter.getCurrentRoute().play()
            } else {
                // With no bearer on the current route, playback restarts through the service list
                // so the current service keeps its position in it; a service outside the list
                // plays as a one item list.
                currentService?.let { s ->
                    val list = serviceList
                    if (list != null && list.contains(s)) {
                        this.play(list, list.indexOf(s))
                    } else {
                        play(listOf(s), 0)
                    }
                }
            }
        } else {
            // When unbound, play only starts the player service; playback itself has to follow
            // once the service binds.
            if (currentService != null) {
                // start service
                startPlayerService(PlayerService::class.java.name + ".action.PLAY")
            }
        }
    }

    override fun play(service: MediaService) {
        play(listOf(service), 0)
    }

    override fun play(
        services: List<MediaService>,
        idx: Int
    ) {
        // The copy is used for logging and lookup, while serviceList keeps the caller's list.
        val list = services.toList()
        LogHelper.info(this, "play idx $idx of $list")
        // An index at or beyond the list size is ignored and nothing changes; negative indices are
        // not checked.
        if (idx < list.size) {
            serviceList = services
            currentIndex = idx
            val s = list[idx]
            s.setAllSourcesFailedSate(false)
            refreshNotification()
            s.play(ServicePlayStrategy())
        }
    }

    override fun play(
        service: MediaService,
        source: MediaPlayer2
    ) {
        LogHelper.info(this, "play : $service")
        service.setAllSourcesFailedSate(false)
        serviceList = listOf(service)
        currentIndex = 0
        internalPlay(service, source)
    }

    /**
     * Plays the given source, preceded by a pre-roll when one is configured and available.
     */
    internal fun internalPlay(
        service: MediaService,
        source: MediaPlayer2
    ) {
        // no pre-roll for a pre-roll item itself, or when the player service is not bound
        if (service is ContentMediaItem || !bound) {
            // Pre-roll items themselves and an unbound service skip the advert step; playSource
            // then starts the service when unbound.
            playSource(service, source)
            return
        }

        // block responsible for playing the service content, invoked with the pre-roll result
        val playSourceBlock = { _: Pair<MediaService?, Boolean> ->
            playSource(service, source)
        }

        // get pre roll config
        val advertConfig = service.advertConfig ?: config.advertConfig

        // get pre roll provider
        val preRollProvider = advertConfig?.advertProvider

        if (advertConfig != null && preRollProvider != null) {
            // The advert config's callback decides whether a pre-roll plays; without one, a
            // pre-roll plays only when no persisted start position exists (start position <= 0).
            val shouldPlayPreRoll =
                advertConfig.shouldRequestPreRollForService?.invoke(service) ?: (getStartPositionForService(service) <= 0)

            // if the pre roll is possible to get, it is fetched and the source played afterwards
            if (shouldPlayPreRoll && preRollProvider.getAudioAdvertFor(
                    advertConfig,
                    service
                ) { playSourceBlock(it) }
            ) {
                // send pre-roll loading event
                playerEventReceived(
                    AIMPlayerEvent(
                        this,
                        AIMPlayerEvent.PlayerEvent.PRE_ROLL_LOADING,
                        AIMPlayerEvent.PlaybackState.BUFFERING
                    )
                )
                // Content is started by the advert callback, so returning here avoids playing it
                // twice.
                return
            }
        }

        // if not possible to get, go ahead and play content service
        playSourceBlock(Pair(null, false))
    }

    internal fun playSource(service: MediaService, source: MediaPlayer2) {
        source.setFailed(false)
        setCurrentService(service)
        setCurrentSource(source)
        defaultNotification = null
        if (bound) {
            // addPlayerEventListener ignores duplicates, so repeated plays do not register the
            // equalizer more than once.
            config.equalizerManager?.let { eq -> this.addPlayerEventListener(eq) }

            updateNotificationDetails(false)
            val currentDetail = notificationHelper.currentDetail
            if (currentDetail != null) {
                context?.let {
                    MediaSessionHandler.setMediaSessionMetaData(
                        it,
                        config.imageRequestFactory, currentDetail
                    )
                }
            }
            updateWearState(notificationHelper.currentDetail)

            val bearer: PlaybackState? =
                context?.let {
                    config.playerProviderRouter.getBearerForSource(
                        it,
                        service,
                        source
                    )
                }

            if (bearer != null) {

                // transforms bearer URL
                val bearerTransformer = config.bearerMediaURLTransformer

                // if bearer has playlist, generate and play playlist
                if (bearer is MediaItem && source is MediaSource) {
                    playlistHelper.generatePlaylistForStream(
                        bearer, source,
                        PlaylistCompletionHandler(
                            playlistHelper,
                            source
                        ),
                        null,
                        bearerTransformer
                    )
                    // else, play bearer
                } else {
                    playStream(bearer, source)
                }
            }
            // need to start a service
        } else {
            startPlayerService(PlayerService::class.java.name + ".action.PLAY")
        }
    }

    override fun init(services: List<MediaService>, idx: Int) {
        // An index outside the list leaves everything unchanged.
        if (idx < services.size) {
            serviceList = services
            currentIndex = idx
            val s = services[idx]
            s.setAllSourcesFailedSate(false)
            s.sourceForService?.let {
                init(s, it)
            }
            refreshNotification()
        }
    }

    override fun init(service: MediaService, source: MediaPlayer2) {
        service.setAllSourcesFailedSate(false)
        setCurrentService(service)
        setCurrentSource(source)
        // init only prepares service, source and notification without starting playback.
        defaultNotification = buildNotificationDetail()
        defaultNotification?.let {
            updateNotification(it)
        }
    }

    override fun pause() {
        LogHelper.info(this, "pause")
        if (bound) {
            config.playerProviderRouter.pause()
        }
    }

    /**
     * Plays the bearer on the given source (if present)
     */
    private fun playStream(bearer: PlaybackState, source: MediaPlayer2) {

        // if the route does not handle audio focus itself, audio focus must be gained before playing
        if (!config.playerProviderRouter.getRouteForStream(bearer).isHandlingAudioFocus()) {
            if (!audioFocusHandler.play()) {
                // only play service if we have audio focus
                return
            }
        }

        wifiLock?.lock(true)

        // The lambda parameter is the current service, not a position; the start position comes
        // from the persisted value for that service.
        currentService?.let { startPos ->
            MediaSessionHandler.setActive(this)
            config.playerProviderRouter.addRouterEventCallback(this)
            sessionHelper.init()

            config.playerProviderRouter.play(
                bearer, source, startPos, getStartPositionForService(
                    startPos
                )
            )
        }
    }

    override fun seekTo(positionMs: Long) {
        LogHelper.info(this, "seekTo $positionMs")
        if (bound && currentSource?.canSeek() == true) {
            config.playerProviderRouter.getCurrentRoute().seekTo(positionMs)
            fireAudioEvent(AIMPlayerEvent(this, AIMPlayerEvent.PlayerEvent.SEEK))
        }
    }

    override fun seekBackward() {
        LogHelper.info(this, "seekBackward")
        if (bound && currentSource?.canSeek() == true) {
            val pos = config.playerProviderRouter.getCurrentRoute().getPositionMs()
            // Seeking back past the start moves to the previous service instead of clamping to 0;
            // for example position 5000 with a 10000 ms interval skips back.
            if (pos - config.seekBackwardIntervalMs < 0) {
                skipBackward()
            } else {
                config.playerProviderRouter.getCurrentRoute()
                    .seekTo(pos - config.seekBackwardIntervalMs)
                fireAudioEvent(AIMPlayerEvent(this, AIMPlayerEvent.PlayerEvent.SEEK))
            }
        }
    }

    override fun seekForward() {
        LogHelper.info(this, "seekForward")
        if (bound && currentSource?.canSeek() == true) {
            val pos = config.playerProviderRouter.getCurrentRoute().getPositionMs()
            val dur = config.playerProviderRouter.getCurrentRoute().getDurationMs()
            // Seeking beyond the duration skips to the next service as if the skip button were
            // pressed (pastEOS false); for example position 55000, interval 10000 and duration
            // 60000 skips.
            if (pos + config.seekForwardIntervalMs > dur) {
                skipForwardInternal(false)
            } else {
                config.playerProviderRouter.getCurrentRoute()
                    .seekTo(pos + config.seekForwardIntervalMs)
                fireAudioEvent(AIMPlayerEvent(this, AIMPlayerEvent.PlayerEvent.SEEK))
            }
        }
    }

    override fun hasNext(): Boolean {
        // True only when an item follows currentIndex; an absent list counts as empty.
        return currentIndex + 1 < (serviceList?.size ?: 0)
    }

    override fun hasPrevious(): Boolean {
        return currentIndex > 0 && currentIndex - 1 < (serviceList?.size ?: 0)
    }

    override fun skipBackward() {
        LogHelper.info(this, "skipBackward")
        if (config.skipBehaviour.shouldSkipBackward(currentService, serviceList)) {
            // currentIndex is decremented before play, which then sets it again from indexOf; with
            // duplicate services indexOf gives the first match.
            val service = if (hasPrevious()) serviceList?.get(--currentIndex) else null
            service?.let {
                this.play(serviceList ?: emptyList(), serviceList?.indexOf(it) ?: 0)
            }
        } else {
            LogHelper.info(this, "skipping backward not possible based on defined skip behaviour")
        }
    }

    override fun skipForward() {
        skipForwardInternal(false)
    }

    private fun skipForwardInternal(pastEOS: Boolean) {
        LogHelper.info(this, "skipForward")
        if (config.skipBehaviour.shouldSkipForward(currentService, serviceList, pastEOS)) {
            // Pre-increment moves currentIndex to the next item before play; play then sets it
            // again from indexOf.
            val service = if (hasNext()) serviceList?.get(++currentIndex) else null
            service?.let {
                this.play(serviceList ?: emptyList(), serviceList?.indexOf(it) ?: 0)
            }
        } else {
            LogHelper.info(this, "skipping forward not possible based on defined skip behaviour")
        }
    }

    override fun stop() {
        LogHelper.info(this, "stop")
        if (bound) {
            config.playerProviderRouter.stop()
        }
    }

    override fun onRouteChange(
        newRoute: com.renvolia.framework.base.player.Player,
        previousRoute: com.renvolia.framework.base.player.Player?,
        shouldPlay: Boolean
    ) {
        // With dismissible notifications the service is left running across a route change;
        // otherwise it is stopped together with playback.
        stopPlayback(!config.dismissibleNotifications)
        if (shouldPlay) {
            currentService?.let {
                this.play(it)
            }
        }
    }

    override fun routeShouldPause(route: com.renvolia.framework.base.player.Player) {
        if (bound) {
            audioFocusHandler.pause()
            config.playerProviderRouter.getCurrentRoute().pause()
        }
    }

    override fun routeShouldStop(route: com.renvolia.framework.base.player.Player) {
        stopPlayback(!config.dismissibleNotifications)
    }

    override fun setMute(mute: Boolean) {
        LogHelper.info(this, "setMute $mute")
        config.playerProviderRouter.getCurrentRoute().setMute(mute)
    }

    override fun setPlaybackSpeed(speed: Float) {
        if (bound) config.playerProviderRouter.setPlaybackSpeed(speed)
    }

    override fun getPlaybackSpeed(): Float {
        return if (bound) config.playerProviderRouter.getPlaybackSpeed() else 1f
    }

    override fun persistCurrentPlaybackPosition(positionMs: Long) {
        val playedBearer = config.playerProviderRouter.getCurrentRoute().getBearer()
        if ((playedBearer?.shouldPersistPlaybackPosition() == true) && currentSource is MediaSource) {
            persistPlaybackPosition(currentSource as MediaSource, positionMs)
        }
    }

    override fun persistPlaybackPosition(source: MediaSource, positionMs: Long) {

        val persist = { ctx: SharedPreferences ->
            with(ctx.edit()) {
                LogHelper.debug(this, "persistPlaybackPosition save :- positionMs : $positionMs")
                // Positions are stored per source id, so each MediaSource resumes independently.
                putLong("$PLAYBACK_POSITION_MS_KEY:${source.getId()}", positionMs)
                apply()
            }
        }

        playerSettings?.let(persist)
    }

    override fun getStartPositionForService(service: MediaService): Long {
        fun restorePersistedPlaybackPosition(serviceSource: MediaPlayer2): Long? =
            context?.let {
                config.playerProviderRouter.getBearerForSource(
                    it,
                    service,
                    serviceSource
                )
            }?.let { bearer ->
                // only restore if a bearer exists and it is configured to be persisted
                if (bearer.shouldPersistPlaybackPosition() && serviceSource is MediaSource) {
                    // -1 marks no stored position, which is also what callers get when no source,
                    // bearer or settings exist.
                    val persistedPlaybackPosition =
                        playerSettings?.getLong("$PLAYBACK_POSITION_MS_KEY:${serviceSource.getId()}", -1L) ?: -1L
                    LogHelper.debug(
                        this@Player,
                        "persistedPlaybackPosition restore :- positionMs : $persistedPlaybackPosition"
                    )
                    persistedPlaybackPosition
                } else -1L
            }

        return service.sourceForService?.let {
            restorePersistedPlaybackPosition(it)
        } ?: -1L
    }
    // </editor-fold>

    /**
     * Receives the player event
     * @param evt the player event
     */
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        val data = evt.data
        // send event to listeners
        fireAudioEvent(evt)
        when (evt.event) {
            AIMPlayerEvent.PlayerEvent.PRE_ROLL_LOADING -> {
                handlePlayerState(evt)
            }
            AIMPlayerEvent.PlayerEvent.PLAYBACK -> {
                handlePlayerState(evt)
            }
            AIMPlayerEvent.PlayerEvent.COMPLETE -> {
                var nextService: MediaService? = null
                val s = currentService
                lastQuartile = AIMPlayer.QUARTILE.NO_QUARTILE
                // Resetting the persisted position to 0 makes a completed item start from the
                // beginning next time instead of near its end.
                persistCurrentPlaybackPosition(0)
                // A finished ContentMediaItem is a pre-roll: the content after it is started with
                // the post pre-roll strategy instead of the normal skip-forward path.
                if (s is ContentMediaItem) {
                    fireAudioEvent(AIMPlayerEvent(this, AIMPlayerEvent.PlayerEvent.PRE_ROLL_COMPLETE))

                    // play the service that follows the finished pre-roll
                    val next = if (hasNext()) serviceList?.get(++currentIndex) else null
                    if (next != null) {
                        next.setAllSourcesFailedSate(false)
                        next.play(SourcePlayStrategy())
                        nextService = next
                    }

                    // drop the finished pre-roll from the service list
                    val services = serviceList?.toMutableList() ?: ArrayList()
                    services.remove(s)
                    val index = services.indexOf(nextService)
                    currentIndex = if (index >= 0) index else 0
                    refreshNotification()
                    // serviceList is replaced only after refreshNotification, so the refresh still
                    // sees the list that includes the pre-roll.
                    serviceList = services
                } else {
                    // pastEOS is true here, letting the skip behaviour decide whether reaching the
                    // end of a stream moves on to the next service.
                    skipForwardInternal(true)
                }
            }
            AIMPlayerEvent.PlayerEvent.ERROR -> {

                // notification could be updated
                notificationDetail?.let { updateNotification(it) }

                // attempting to get next playlist item
                val nextItem = playlistHelper.getNextItem()
                val mediaSource = currentSource
                val s = currentService
                if (nextItem != null) {
                    mediaSource?.let {
                        playStream(
                            nextItem,
                            mediaSource
                        )
                    }
                } else {
                    LogHelper.info(
                        this,
                        "Playlist for source $mediaSource exhausted (Source has failed) looking for another source..."
                    )

                    // if a bearer was found but none of its playlist items could be played, mark it as failed
                    if (s != null && mediaSource != null) {
                        val bearer = context?.let {
                            config.playerProviderRouter.getBearerForSource(
                                it,
                                s, mediaSource
                            )
                        }
                        // The bearer keeps the error code and detailed message from the event
                        // data; without data both are passed as null.
                        bearer?.setFailed(true, data?.getInt("error_code"), data?.getString("error_detailed_message"))
                    }

                    // bearer source
                    mediaSource?.setFailed(true)

                    // attempt to play a different source mediaSource (if one is available)
                    val targetSource: MediaPlayer2? = s?.sourceForService
                    // If the service still has a source that has not failed, recovery stops here
                    // and no toast or terminal error is sent.
                    if (s != null && targetSource != null) {
                        playSource(s, targetSource)
                        return
                    }

                    // Without event data the error stays UNKNOWN_ERROR with an empty message,
                    // which leaves the media session error state untouched.
                    var code = ErrorCode.UNKNOWN_ERROR
                    var msg = ""
                    data?.let {
                        code = ErrorCode.fromInt(it.getInt("error_code")) ?: ErrorCode.UNKNOWN_ERROR
                        msg = it.getString("error_message") ?: ""
                    }
                    when (ErrorCode.fromInt(code.value)) {
                        ErrorCode.PLAYBACK_ERROR -> {
                            MediaSessionHandler.setFatalError(
                                code.value,
                                msg,
                                positionMs,
                                getPlaybackSpeed()
                            )
                        }
                        ErrorCode.CONNECTION_ERROR,
                        ErrorCode.PLAYLIST_PARSE_ERROR -> {
                            MediaSessionHandler.setNonFatalError(
                                code.value,
                                msg,
                                positionMs,
                                getPlaybackSpeed()
                            )
                        }
                        ErrorCode.UNKNOWN_ERROR,
                        null -> {
                            // Do nothing
                        }
                    }

                    // reset the playlist
                    playlistHelper.playlistIndex = 0

                    // showing the appropriate toast message to indicate a connection or playback error
                    context?.let {
                        Toast.makeText(
                            it,
                            if (code === ErrorCode.CONNECTION_ERROR) config.languageStrings.connectionError else config.languageStrings.playbackError,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // a failed pre-roll is reported to listeners as no fill
                    if (currentService is ContentMediaItem) {
                        fireAudioEvent(AIMPlayerEvent(this, AIMPlayerEvent.PlayerEvent.PRE_ROLL_NO_FILL))
                    }

                    // sending error to listeners
                    fireAudioEvent(AIMPlayerEvent(this, AIMPlayerEvent.PlayerEvent.TERMINAL_ERROR))
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onProgressUpdated(
        id: Long,
        position: Long,
        duration: Long,
        bufferProgress: Int
    ) {
        val percent = progressProvider.getProgressPercent(position, duration)
        // Progress and quartile events are sent only when the rounded percent or the buffer
        // progress changes, which limits listener traffic to at most one event per percent step.
        if (percent != lastProgressPercent || bufferProgress != lastBufferProgress) {
            lastProgressPercent = percent
            lastBufferProgress = bufferProgress

            var quartileReached = AIMPlayer.QUARTILE.NO_QUARTILE
            when {
                // Percent is bucketed by the quartile thresholds from AIMPlayer.QUARTILE; values
                // below the FIRST threshold stay NO_QUARTILE, and THIRD runs through 100 inclusive
                // so a fully played item still counts.
                percent in AIMPlayer.QUARTILE.FIRST.percent until AIMPlayer.QUARTILE.SECOND.percent ->
                    quartileReached =
                        AIMPlayer.QUARTILE.FIRST
                percent in AIMPlayer.QUARTILE.SECOND.percent until AIMPlayer.QUARTILE.THIRD.percent ->
                    quartileReached =
                        AIMPlayer.QUARTILE.SECOND
                percent in AIMPlayer.QUARTILE.THIRD.percent..100 -> quartileReached =
                    AIMPlayer.QUARTILE.THIRD
            }
            // A quartile event fires only when the bucket changes, so repeated progress callbacks
            // inside the same quartile do not resend it; NO_QUARTILE is never reported.
            if (quartileReached != AIMPlayer.QUARTILE.NO_QUARTILE
                && quartileReached != lastQuartile
            ) {
                val quartileEvent: AIMPlayerEvent.PlayerEvent? =
                    when (quartileReached) {
                        AIMPlayer.QUARTILE.FIRST -> {
                            AIMPlayerEvent.PlayerEvent.FIRST_QUARTILE
                        }
                        AIMPlayer.QUARTILE.SECOND -> {
                            AIMPlayerEvent.PlayerEvent.SECOND_QUARTILE
                        }
                        AIMPlayer.QUARTILE.THIRD -> {
                            AIMPlayerEvent.PlayerEvent.THIRD_QUARTILE
                        }
                        AIMPlayer.QUARTILE.NO_QUARTILE -> null
                    }
                quartileEvent?.let {
                    fireAudioEvent(AIMPlayerEvent(this, it, sourceType = currentSource?.sourceType ?: SourceType.UNKNOWN))
                }
            }
            // Stored even when it is NO_QUARTILE, so dropping back below the first threshold (for
            // example after seeking to the start) lets FIRST fire again.
            lastQuartile = quartileReached

            val progressEventBundle = Bundle()
            progressEventBundle.putInt("progress", percent)
            progressEventBundle.putInt("buffer_progress", bufferProgress)

            fireAudioEvent(AIMPlayerEvent(
                this,
                AIMPlayerEvent.PlayerEvent.PROGRESS,
                sourceType = currentSource?.sourceType ?: SourceType.UNKNOWN,
                data = progressEventBundle
            ))
        }

        // Persisting position to restore from later upon returning to the mediaservice
        // later, if required.
        persistCurrentPlaybackPosition(position)
    }
    // </editor-fold>

    //
    // Player State and Notifications
    //
    // <editor-fold defaultstate="collapsed" desc="Player State and Notifications">
    private fun isRemoteProviderConnected(): Boolean {
        return config.playerProviderRouter.isRemoteProviderConnected()
    }

    private fun handlePlayerState(event: AIMPlayerEvent) {
        // For a pre-roll, state changes are also reported as pre-roll events; progress 0 separates
        // a start from a resume.
        if (currentService is ContentMediaItem) {
            when (event.playbackState) {
                AIMPlayerEvent.PlaybackState.STOPPED -> fireAudioEvent(
                    AIMPlayerEvent(
                        this,
                        AIMPlayerEvent.PlayerEvent.PRE_ROLL_STOPPED
                    )
                )
                AIMPlayerEvent.PlaybackState.PAUSED -> fireAudioEvent(
                    AIMPlayerEvent(
                        this,
                        AIMPlayerEvent.PlayerEvent.PRE_ROLL_PAUSED
                    )
                )
                AIMPlayerEvent.PlaybackState.PLAYING -> {
                    // started from the beginning or resumed part way through
                    if (progress == 0) {
                        fireAudioEvent(
                            AIMPlayerEvent(
                                this,
                                AIMPlayerEvent.PlayerEvent.PRE_ROLL_STARTED
                            )
                        )
                    } else {
                        fireAudioEvent(
                            AIMPlayerEvent(
                                this,
                                AIMPlayerEvent.PlayerEvent.PRE_ROLL_RESUMED
                            )
                        )
                    }
                    fireAudioEvent(
                        AIMPlayerEvent(
                            this,
                            AIMPlayerEvent.PlayerEvent.PRE_ROLL_PLAYING
                        )
                    )
                }
                else -> {
                    // Do nothing
                }
            }
        }

        val state = event.playbackState
        val hasNext = hasNext()
        val hasPrevious = hasPrevious()
        val remote = isRemoteProviderConnected()

        val dur = currentService?.duration ?: -1L

        context?.let { ctx ->
            notificationHelper.postPlayerStateNotification(
                ctx, state, config.imageRequestFactory,
                currentService, currentSource, hasNext, hasPrevious, remote,
                config.playerProviderRouter.getNotificationSubTextForCurrentProvider(ctx), dur
            )
        }

        when {
            // Position polling runs only while playing and is stopped on pause or stop, when the
            // last progress values are reset so the next progress update is always sent.
            state === AIMPlayerEvent.PlaybackState.PLAYING -> {
                progressProvider.addProgressCallback(this)
                progressProvider.pollForPosition()
            }
            state === AIMPlayerEvent.PlaybackState.STOPPED || state === AIMPlayerEvent.PlaybackState.PAUSED -> {
                progressProvider.removeProgressCallback(this)
                progressProvider.stopPollingForPosition()
                lastProgressPercent = 0
                lastBufferProgress = 0
            }
        }

        updateMediaSessionState(state)

        if (context?.isWearDevice() == false) {
            context?.let { ctx ->
                if (!ctx.isWearDevice()) {
                    config.let {
                        currentSource?.let { bearer ->

                        }
                    }
                }
            }
        }
    }

    private fun updateMediaSessionState(state: AIMPlayerEvent.PlaybackState) {
        currentSource?.let { mediaSource ->
            MediaSessionHandler.setMediaSessionPlaybackState(
                state,
                positionMs,
                getPlaybackSpeed(),
                hasNext(),
                hasPrevious(), config.skipBehaviour.shouldSkipForward(currentService, serviceList, false), mediaSource
            )
        }
    }

    fun buildNotificationDetail(): PlayerNotificationData? {
        return context?.let {
            notificationHelper.generateDefaultNotificationDetail(
                currentService,
                playbackState, currentSource?.canPause() ?: false, hasNext(), hasPrevious(),
                config.playerProviderRouter.isCurrentProviderRemoteConnection(),
                config.playerProviderRouter.getNotificationSubTextForCurrentProvider(it)
            )
        }
    }

    override fun setDefaultNotification(notificationData: PlayerNotificationData?) {
        defaultNotification = notificationData
    }

    fun updateNotificationDetails(clearCurrent: Boolean) {
        context?.let { ctx ->
            if (defaultNotification == null) {
                // build notification details
                notificationHelper.postDefaultNotification(
                    ctx, currentService, playbackState, config.imageRequestFactory,
                    hasNext(), hasPrevious(), config.playerProviderRouter.isCurrentProviderRemoteConnection(),
                    config.playerProviderRouter.getNotificationSubTextForCurrentProvider(ctx),
                    clearCurrent
                )
            } else {
                // build notification details
                defaultNotification?.let {
                    notificationHelper.postDefaultNotification(
                        ctx, it.messageTitle, it.messageText, it.largeImageUrl, it.largeImageErrorUrl,
                        it.largeImageErrorRes, playbackState, config.imageRequestFactory,
                        hasNext(), hasPrevious(), config.playerProviderRouter.isCurrentProviderRemoteConnection(),
                        config.playerProviderRouter.getNotificationSubTextForCurrentProvider(ctx),
                        clearCurrent, currentService?.duration ?: -1L
                    )
                }
            }
        }
    }

    override fun updateControls() {
        val state = playbackState
        val hasNext = hasNext()
        val hasPrevious = hasPrevious()
        val remote = isRemoteProviderConnected()
        val dur = currentService?.duration ?: -1L

        context?.let { ctx ->
            notificationHelper.postPlayerStateNotification(
                ctx, state, config.imageRequestFactory,
                currentService, currentSource, hasNext, hasPrevious, remote,
                config.playerProviderRouter.getNotificationSubTextForCurrentProvider(ctx), dur
            )
        }

        updateMediaSessionState(state)

        if (context?.isWearDevice() == false) {
            context?.let { ctx ->
                if (!ctx.isWearDevice()) {
                    config.let {
                        currentSource?.let { mSource ->

                        }
                    }
                }
            }
        }
    }

    fun updateWearState(notificationData: PlayerNotificationData?) {
        if (context?.isWearDevice() == false) {
            context?.let { ctx ->
                if (!ctx.isWearDevice()) {
                    config.let {
                        if (notificationData == null) {

                        } else {

                        }
                    }
                }
            }
        }
    }

    fun refreshNotification() {
        if (context?.isWearDevice() == false) {
            context?.let { ctx ->
                if (!ctx.isWearDevice()) {
                    config.let { }
                }
            }
        }
    }
    // </editor-fold>

    override fun updateNotification(detail: PlayerNotificationData) {
        context?.let { ctx ->
            // building and posting a notification for the current service being played
            detail.let {
                notificationHelper.postServiceInfoNotification(
                    ctx,
                    it.messageTitle,
                    it.messageText,
                    it.largeImage,
                    it.largeImageUrl,
                    it.largeImageErrorUrl,
                    it.largeImageErrorRes,
                    config.imageRequestFactory
                )
            }

            // once notification has been built, the notification detail from the notification helper will be used to update the media session
            notificationHelper.currentDetail?.let {
                MediaSessionHandler.setMediaSessionMetaData(
                    ctx,
                    config.imageRequestFactory,
                    it
                )
                updateWearState(it)
            } ?: run {
                // The default notification is updated in place by the merge and then used for the
                // media session.
                val notification = defaultNotification?.let {
                    // the new detail is merged into the default notification
                    NotificationDetailMerger.merge(it, detail)
                    it
                } ?: detail
                MediaSessionHandler.setMediaSessionMetaData(
                    ctx,
                    config.imageRequestFactory,
                    notification
                )
                updateWearState(notification)
            }
        }
    }

    //
    // Remote Routes
    //
    // <editor-fold defaultstate="collapsed" desc="Media Router Framework Methods">
    override fun isRemoteRouteAvailable(): Boolean = config.playerProviderRouter.isRemoteRouteAvailable()

    override fun startRemoteRouteDiscovery() {
        config.playerProviderRouter.startCastDiscovery()
    }

    /**
     * Method to be called to disconnect remote and revert to device playback
     */
    override fun disconnectRemote() {
        LogHelper.info(this, "disconnect()")
        config.playerProviderRouter.disconnectRemote()
    }

    override fun addMediaRouterButton(mediaRouterButton: MediaRouteButton) {
        config.playerProviderRouter.addMediaRouterButton(mediaRouterButton)
    }

    /**
     * Checked in priority order: a cast route first, then Android Auto, bluetooth (only with the
     * permission), wired headphones, and the speaker last.
     */
    override fun getAudioRoute(): String {
        if (config.playerProviderRouter.getCurrentRoute() is CastRoute) return "Chromecast"
        if (context?.isAndroidAutoConnected() == true) return "Android Auto"
        if (context?.let { PermissionChecks.hasBluetoothPermission(it) } == true &&
            context?.isBluetoothAudioConnected() == true) return "Bluetooth"
        if (context?.isHeadphonesPluggedIn() == true) return "Headphones"
        return "Speaker"
    }
    // </editor-fold>
}
