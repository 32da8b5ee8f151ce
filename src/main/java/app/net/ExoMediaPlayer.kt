/*
 * Plays either a remote stream or a local file, described by an app media bearer, on an ExoPlayer
 * SimpleExoPlayer, and turns ExoPlayer callbacks into AIMPlayerEvent dispatches for registered
 * listeners. Each init overload releases any previous player, builds a new one through initPlayer,
 * creates a media source and prepares it, then notifies the init listeners. Remote URLs load
 * through an OkHttp client; local URIs load through a file or content data source. The bearer,
 * source info, service and start position are kept on the instance, so restart can rebuild the
 * same media, and the start position is applied at the first READY state. onPlayerError restarts
 * after certain source errors up to a fixed count, then reports through handleError, which also
 * forgets the bearer.
 */
package app.net

import ads.PlayerAdsLoaderProvider
import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.log2.LogHelper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.MetaDataType
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.base.player.ErrorCode
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.DefaultService
import com.renvolia.framework.player.exo.common.AdsLoaderProviderType
import com.renvolia.framework.utils.connectivity.isDeviceConnected
import media.Bearer as MediaBearer
import app.media.PlayerEventListener
import app.media.MediaService as ServiceInfo
import app.media.MediaPlayer2 as SourceInfo
import com.renvolia.framework.player.MediaService.OfflineSource.FileStream as UriMediaBearer
import app.media.MediaItem as UrlMediaBearer
import ie.dalmetix.base.R
import media.stream.isStreamContentFile
import media.stream.isStreamRawFile
import media.stream.isStreamValid
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * Plays [MediaBearer] instances
 */

class ExoMediaPlayer(
    handleRetries: Boolean = true,
    retryDelayMs: Long = 1000,
    maxRetryCount: Int = 3,
    handleAudioFocus: Boolean = true,
    userAgent: String? = System.getProperty("http.agent"),
    headers: Map<String, String> = HashMap(),
    adsLoaderProviderType: AdsLoaderProviderType? = null,
    interceptors: List<Interceptor>? = null
): Player.Listener, MetadataOutput, AnalyticsListener {


    // APP-SPECIFIC PROPERTIES

    var bearer: MediaBearer? = null
        /**
         * Set only by the init overloads, and cleared by stop, cleanUp and handleError; restart
         * chooses how to rebuild playback from the runtime type held here, and does nothing while
         * it is null.
         */
        private set

    /**
     * The single OkHttpClient shared by all instances; each remote init derives its own client
     * from it with newBuilder, so the derived clients share this client's connection pool and
     * dispatcher.
     */
    companion object {
        val okHttpClient: OkHttpClient = OkHttpClient()

        /**
         * Limit for consecutive restarts in onPlayerError. With 2, a stream that fails three times
         * in a row is restarted at retryCount 0 and 1, then reported at retryCount 2.
         */
        const val BEHIND_WINDOW_EXCEPTION_MAX_RETRY = 2
    }




    // Properties


    private var service: ServiceInfo = DefaultService()

    /**
     * Replaced on every init and read by dispatchEvent for the event's source type and by pause
     * for canPause; for IP sources, onPlayerStateChanged updates its pause and seek flags.
     */
    private var sourceInfo: SourceInfo = DefaultService.DefaultSource()

    /**
     * Stays null until initPlayer runs with an available context; every player call in this class
     * is null-safe, so calls made before that are skipped.
     */
    private var player: SimpleExoPlayer? = null


    /**
     * Used to hold the start time for when to start the item
     */
    private var startPositionMs: Long = -1L


    // Property setters

    /**
     * Should we handle retries
     */
    var handleRetries: Boolean = handleRetries

    /**
     * Should we handle the audio focus
     */
    var handleAudioFocus: Boolean = handleAudioFocus

    /**
     * The number of times to auto-retry on errors (useful for live streams)
     */
    var maxRetryCount: Int = maxRetryCount

    /**
     * What delay to apply to retries
     */
    var retryDelayMs: Long = retryDelayMs

    /**
     * The user agent for requests made by Exoplayer
     */
    var userAgent: String? = userAgent

    /**
     * Headers for request for any media sources
     */
    var headers: Map<String, String> = headers

    /**
     * The way that ads are loaded
     */
    var adsLoaderProviderType: AdsLoaderProviderType? = adsLoaderProviderType

    /**
     * Interceptors for request for any media sources
     */
    var interceptors: List<Interceptor>? = interceptors


    /**
     * Built once from the constructor's maxRetryCount and retryDelayMs, so it keeps those values
     * even after setPlayerConfig changes the properties. It is attached only by the local-file
     * init, and only when handleRetries is true.
     */
    private val retryPolicy: RetryPolicy = RetryPolicy(maxRetryCount, retryDelayMs)

    /**
     * The -1 passed to the base class has no effect on the retry count, because
     * getMinimumLoadableRetryCount is overridden to return minRetryCount for every data type.
     */
    class RetryPolicy(val minRetryCount: Int, val retryDelayMs: Long) : DefaultLoadErrorHandlingPolicy(-1) {
        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            return minRetryCount
        }

        // Every failed load waits the same fixed delay (1000 ms with the defaults), whatever the
        // error or attempt number; the base policy's checks by error type no longer apply.
        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            return retryDelayMs
        }

        // Empty override: this policy keeps no state per load task.
        override fun onLoadTaskConcluded(loadTaskId: Long) {}
    }


    /**
     * List listeners for events
     */
    private val playerEventListeners: ArrayList<PlayerEventListener> = ArrayList()


    /**
     * List listeners for init
     */
    private val initListeners: ArrayList<PlayerInitListener> = ArrayList()


    // Volume saved before muting, -1 when nothing is saved
    private var savedVolume = -1f


    // Number of restarts after BehindLiveWindow or invalid response code errors
    private var retryCount: Int = 0


    /**
     * The current application context, if any
     */
    val currentContext: Context?
        get() = AppContextHolder.context.get()


    /**
     * Should we handle retries
     */
    fun isHandlingRetries(): Boolean = handleRetries

    /**
     * Should we handle the audio focus
     */
    fun isHandlingAudioFocus(): Boolean = handleAudioFocus

    /**
     * Set the player configuration
     */
    fun setPlayerConfig(
        handleRetries: Boolean = true,
        retryDelayMs: Long = 1000,
        maxRetryCount: Int = 3,
        handleAudioFocus: Boolean = true,
        userAgent: String? = System.getProperty("http.agent"),
        headers: Map<String, String> = HashMap(),
        adsLoaderProviderType: AdsLoaderProviderType?,
        interceptors: List<Interceptor>?
    ) {
        // The new values are read only when the next init builds its media source; a player that
        // already exists is not rebuilt, and retryPolicy keeps its original numbers.
        this.handleRetries = handleRetries
        this.retryDelayMs = retryDelayMs
        this.maxRetryCount = maxRetryCount
        this.handleAudioFocus = handleAudioFocus
        this.userAgent = userAgent
        this.headers = headers
        this.adsLoaderProviderType = adsLoaderProviderType
        this.interceptors = interceptors
    }



    // METHODS - ExoPlayer

    fun initPlayer() {
        // Without an application context nothing is built, player keeps its previous value, and no
        // init listener is notified.
        AppContextHolder.context.get()?.let {
            // Adaptive selection lets ExoPlayer switch between track variants, for example HLS
            // bitrates, as bandwidth changes.
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(it, trackSelectionFactory)

            // MODE_ON lets extension renderers bundled with the app be used, ranked after the core
            // renderers, so they serve mainly formats that the core renderers cannot decode.
            val renderersFactory = DefaultRenderersFactory(it).apply {
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            }

            player = SimpleExoPlayer.Builder(it, renderersFactory).apply {
                setTrackSelector(trackSelector)
                setLoadControl(DefaultLoadControl())
            }.build().apply {
                // Passing true lets ExoPlayer request and manage audio focus itself; the value is
                // fixed here and does not read handleAudioFocus.
                setAudioAttributes(AudioAttributes.Builder().apply {
                    setContentType(C.CONTENT_TYPE_MUSIC)
                    setUsage(C.USAGE_MEDIA)
                }.build(), true)
                // Registers this instance for state, error and metadata callbacks, and as an
                // analytics listener so onAudioSessionIdChanged is delivered.
                addListener(this@ExoMediaPlayer)
                addAnalyticsListener(this@ExoMediaPlayer)
            }

            // Init listeners are told only when a player was actually built.
            player?.let {
                for (listener in initListeners) {
                    listener.exoPlayerInitComplete()
                }
            }
        }

    }


    /**
     * Init the player for a remote stream
     *
     * @param bearer: App-specific bundle of media information
     * @param source: The source information for the media URL
     * @param service: The service being played
     * @param startPositionMs: The position to start at
     * @param playWhenReady: Play when ready
     */
    fun init(bearer: UrlMediaBearer, source: SourceInfo, service: ServiceInfo, startPositionMs: Long, playWhenReady: Boolean = false) {
        // Remote init; playWhenReady defaults to false here, unlike the local-file overload.
        LogHelper.debug(this, "init $bearer")
        LogHelper.info(this, "play when ready : $playWhenReady")

        // Without a connection report the error instead of starting
        val context = currentContext
        // A null context skips the connectivity check and init continues. When offline, listeners
        // get a STOPPED playback event followed by a connection error event, and the current
        // player is left untouched.
        if (context != null && !isDeviceConnected(context)) {
            dispatchEvent(PlayerEvent.PLAYBACK, PlaybackState.STOPPED, null)
            notifyConnectionError(context)
            return
        }

        // Reset start position
        this.startPositionMs = -1L

        // Release player if needed first
        cleanUpPlayer()

        // Init player
        initPlayer()

        // If a valid start position then store
        if (startPositionMs > 0) {
            // Only positive values are kept, so 0 or a negative value leaves -1 and playback
            // starts at the default position; onPlayerStateChanged seeks to this value at READY.
            this.startPositionMs = startPositionMs
        }

        // Stored before the validity checks; if a check fails, handleError sets bearer back to
        // null.
        this.bearer = bearer
        this.sourceInfo = source
        this.service = service
        LogHelper.debug(this, "mediaURL ${bearer.mediaUrl}")
        LogHelper.debug(this, "mimeType: ${bearer.mimeType}")
        // Media that fails isStreamValid is reported as a PLAYBACK_ERROR without creating a media
        // source.
        if (isStreamValid(bearer)) {

            // HTTP client limited to HTTP/1.1 with the configured interceptors
            val builder = okHttpClient.newBuilder()
            // Limiting the list to HTTP/1.1 stops OkHttp from negotiating HTTP/2 for media
            // requests.
            builder.protocols(listOf(Protocol.HTTP_1_1))
            interceptors?.let {
                for (interceptor in it) {
                    // Network interceptors run on each request that reaches the network, including
                    // redirect hops, in the order they appear in the list.
                    builder.addNetworkInterceptor(interceptor)
                }
            }
            val client = builder.build()

            // toMutableMap copies headers into a new map, so reassigning the headers property
            // later does not change this factory.
            val dataSourceFactory = HttpDataSourceFactory(client, userAgent, headers.toMutableMap())
            val mediaSourceFactory =
                DefaultMediaSourceFactory(dataSourceFactory, DefaultExtractorsFactory().apply {
                    // Constant-bitrate seeking lets formats without a seek table, such as plain
                    // MP3 or ADTS streams, be sought by assuming a fixed bitrate.
                    setConstantBitrateSeekingEnabled(true)
                })

            // Only ImaSdk installs an ads loader; every other type, null included, plays without
            // ads.
            when (adsLoaderProviderType) {
                AdsLoaderProviderType.ImaSdk -> {
                    player?.let {
                        // The context is supplied through a lambda, so the provider reads
                        // currentContext when it is called rather than capturing it now.
                        mediaSourceFactory.setAdsLoaderProvider(PlayerAdsLoaderProvider(it) { currentContext })
                        mediaSourceFactory.setAdViewProvider(AdViewProvider { null })
                    }
                }
                else -> {}
            }

            // supportedTypes are ExoPlayer C.TYPE integer constants, so the log shows numbers
            // rather than names.
            LogHelper.debug(
                this,
                "Supported media source types include : " +
                        mediaSourceFactory.supportedTypes.joinToString(", ") { it.toString() }
            )

            val mediaUrl = bearer.mediaUrl
            if (mediaUrl != null) {
                // The unchecked cast throws ClassCastException if ad_tag_url holds a non-String
                // value; a missing key or null extras gives null.
                val adTagUrl = bearer.extras?.get("ad_tag_url") as String?
                val mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(mediaUrl))
                    .setMimeType(MimeTypes.`_access$normaliseMimeTypeForExoplayer`(bearer.mimeType))
                // An ads configuration is attached only when a tag URL exists, so media without
                // one never reaches the ads loader.
                if (adTagUrl != null) {
                    mediaItem.setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl)).build())
                }
                // playWhenReady is set before prepare, so with true, playback begins as soon as
                // enough is buffered.
                val mediaSource: MediaSource = mediaSourceFactory.createMediaSource(mediaItem.build())
                player?.apply {
                    setPlayWhenReady(playWhenReady)
                    setMediaSource(mediaSource)
                    prepare()
                }

                // Init listeners hear of completion only after the media source has been set and
                // prepared.
                for (listener in initListeners) {
                    listener.exoPlayerInitComplete()
                }
            } else {
                // Without a URL, nothing is set on the freshly built player and a playback error
                // is reported.
                LogHelper.error(this, "Media URL cannot be null")
                currentContext?.let { handleError(it, ErrorCode.PLAYBACK_ERROR, null) }
            }
        } else {
            LogHelper.error(this, "Invalid Source")
            currentContext?.let { handleError(it, ErrorCode.PLAYBACK_ERROR, null) }
        }
    }


    /**
     * Init the player for a local file
     *
     * @param context: The current activity context
     * @param bearer: App-specific bundle of media information
     * @param source: The source information for the mediaUri
     * @param service: The service being played
     * @param startPositionMs: The position to start at
     * @param playWhenReady: Play when ready
     */
    fun init(context: Context?, bearer: UriMediaBearer, source: SourceInfo, service: ServiceInfo, startPositionMs: Long, playWhenReady: Boolean = true) {
        // Local init: there is no connectivity check, and playWhenReady defaults to true.
        LogHelper.debug(this, "init $bearer")
        LogHelper.info(this, "play when ready : $playWhenReady")

        // Reset start position
        this.startPositionMs = -1L

        // Release player if needed first
        cleanUpPlayer()

        // Init player
        initPlayer()

        // If a valid start position then store
        if (startPositionMs > 0) {
            this.startPositionMs = startPositionMs
        }

        this.bearer = bearer
        this.sourceInfo = source
        this.service = service
        LogHelper.debug(this, "mediaURI ${bearer.mediaUri}")
        LogHelper.debug(this, "mimeType: ${bearer.mimeType}")
        val mediaUri = bearer.mediaUri
        // Needs both a non-null URI and a passing isStreamValid; otherwise a playback error is
        // reported.
        if (mediaUri != null && isStreamValid(bearer)) {

            // Get datasource
            val dataSource: DataSource.Factory? = when {
                // The file is opened here, so a missing or unreadable file is detected before
                // playback. The factory then hands back this same already-opened instance every
                // time it is asked.
                isStreamRawFile(bearer) -> {
                    val dataSpec = DataSpec(mediaUri)
                    val fileDataSource = FileDataSource()
                    try {
                        fileDataSource.open(dataSpec)
                        DataSource.Factory { fileDataSource }
                    } catch (e: FileDataSource.FileDataSourceException) {
                        LogHelper.error(this, e, "Error creating file datasource")
                        null
                    }
                }
                // Content URIs need a non-null context; without one this falls through to null and
                // a playback error is reported.
                isStreamContentFile(bearer) && context != null -> {
                    val contentDataSource = ContentUriDataSource(context, DataSpec(mediaUri))
                    DataSource.Factory { contentDataSource }
                }
                else -> null
            }
            // A null factory means neither branch applied or the file could not be opened.
            if (dataSource != null) {
                val mediaSourceFactory =
                    ProgressiveMediaSource.Factory(dataSource, DefaultExtractorsFactory().apply {
                        setConstantBitrateSeekingEnabled(true)
                    })

                // Set custom policy
                if (handleRetries) {
                    // handleRetries has effect only here; remote sources keep
                    // DefaultMediaSourceFactory's own error policy.
                    mediaSourceFactory.setLoadErrorHandlingPolicy(retryPolicy)
                }

                // The URI is read again from the bearer; the run block handles the case where it
                // is null.
                bearer.mediaUri?.let {
                    val mediaItem = MediaItem.Builder()
                        .setUri(it)
                        .setMimeType(MimeTypes.`_access$normaliseMimeTypeForExoplayer`(bearer.mimeType))
                    val mediaSource: ProgressiveMediaSource = mediaSourceFactory.createMediaSource(mediaItem.build())
                    player?.apply {
                        setPlayWhenReady(playWhenReady)
                        setMediaSource(mediaSource)
                        prepare()
                        bufferedPosition
                    }

                    // As with remote init, listeners are told only after prepare has been called.
                    for (listener in initListeners) {
                        listener.exoPlayerInitComplete()
                    }
                } ?: run {
                    LogHelper.error(this, "Media URI cannot be null")
                    currentContext?.let { handleError(it, ErrorCode.PLAYBACK_ERROR, null) }
                }
            } else {
                LogHelper.error(this, "Datasource could not be created")
                currentContext?.let { handleError(it, ErrorCode.PLAYBACK_ERROR, null) }
            }

        } else {
            LogHelper.error(this, "Invalid Source")
            currentContext?.let { handleError(it, ErrorCode.PLAYBACK_ERROR, null) }
        }
    }

    /**
     * The init listeners receive exoPlayerCleanUpComplete even when there was no player to
     * release.
     */
    fun cleanUpPlayer() {
        player?.removeListener(this)
        player?.release()

        for (listener in initListeners) {
            listener.exoPlayerCleanUpComplete()
        }
    }





    // GETTERS

    /**
     * Get audio session id
     */
    val audioSessionId: Int? get() = player?.audioSessionId

    /**
     * Get load progress as a percentage
     */
    val bufferProgress: Int get() = player?.bufferedPercentage ?: 0

    /**
     * Get buffered duration in milliseconds
     */
    val bufferedDurationMs: Long get() = player?.totalBufferedDuration ?: -1

    /**
     * Get buffered position in milliseconds
     */
    val bufferedPositionMs: Long get() = player?.bufferedPosition ?: -1

    /**
     * Get duration in milliseconds
     */
    val durationMs: Long get() = player?.duration ?: -1

    /**
     * Get playback speed
     */
    val playbackSpeed: Float get() = player?.playbackParameters?.speed ?: 1.0f

    /**
     * Get playback state
     */
    val playbackState: PlaybackState
        get() = player?.let {
            // Reading this property goes through toPlaybackState, so reading it while playing also
            // resets retryCount to 0.
            toPlaybackState(
                it.playbackState,
                it.playWhenReady
            )
        } ?: PlaybackState.STOPPED

    /**
     * Get position in milliseconds
     */
    val positionMs: Long get() = player?.currentPosition ?: -1L

    /**
     * Get the window start time in milliseconds
     */
    val windowStartTime: Long
        get() = player?.let {
            // -1 when there is no player or the timeline is still empty.
            if (it.currentTimeline.isEmpty) return@let -1L
            val currentWindow = Timeline.Window()
            it.currentTimeline.getWindow(it.currentMediaItemIndex, currentWindow)
            when (currentWindow.windowStartTimeMs) {
                // With no real window start, the start is estimated as now minus the window
                // length. For example, at 1,000,000 ms with a 300,000,000 µs window this gives
                // 1,000,000 − 300,000 = 700,000 ms.
                C.TIME_UNSET -> System.currentTimeMillis() - Util.usToMs(currentWindow.durationUs)
                else -> currentWindow.windowStartTimeMs
            }
        } ?: -1L

    /**
     * Volume of player in range 0 - 1
     */
    val volume: Float get() = player?.volume ?: 0f

    // METHODS

    /**
     * Cleans up the player and listeners
     */
    fun cleanUp() {
        // Listeners are cleared first, so the exoPlayerCleanUpComplete calls made by cleanUpPlayer
        // reach no one.
        playerEventListeners.clear()
        initListeners.clear()
        cleanUpPlayer()
        bearer = null
    }

    /**
     * Adds an init listener for the player
     */
    fun addInitListener(listener: PlayerInitListener) {
        // Duplicates are found with equals and skipped, so each listener is called at most once
        // per notification.
        if (initListeners.contains(listener)) return
        initListeners.add(listener)
    }

    /**
     * Adds a player listener for the player
     */
    fun addPlayerEventListener(listener: PlayerEventListener) {
        // Duplicates are skipped the same way as for init listeners.
        if (playerEventListeners.contains(listener)) return
        playerEventListeners.add(listener)
    }

    /**
     * Remove init listener for the player
     */
    fun removeInitListener(listener: PlayerInitListener) {
        initListeners.remove(listener)
    }

    /**
     * Remove player listener for the player
     */
    fun removePlayerEventListener(listener: PlayerEventListener) {
        playerEventListeners.remove(listener)
    }


    /**
     * Dispatch the given event
     */
    fun dispatchEvent(event: PlayerEvent, state: PlaybackState = PlaybackState.UNKNOWN,
                      extras: Bundle? = null) {
        // Listeners are called synchronously on the caller's thread, in the order they were
        // registered.
        val e = AIMPlayerEvent(this, event, state, sourceInfo.sourceType, extras)
        for (l in playerEventListeners) {
            l.playerEventReceived(e)
        }
    }


    /**
     * The order of the checks matters. Ready with playWhenReady gives PLAYING. Any state without
     * playWhenReady gives PAUSED, even ENDED or IDLE. With playWhenReady, BUFFERING gives
     * BUFFERING, while ENDED and IDLE both give STOPPED.
     */
    fun toPlaybackState(exoState: Int, playWhenReady: Boolean): PlaybackState {
        when {
            playWhenReady && exoState == Player.STATE_READY -> {
                LogHelper.debug(this, "PLAYING")
                // Reset retry count
                retryCount = 0
                return PlaybackState.PLAYING
            }
            !playWhenReady -> {
                LogHelper.debug(this, "PAUSED")
                return PlaybackState.PAUSED
            }
            playWhenReady -> {
                when (exoState) {
                    Player.STATE_BUFFERING -> {
                        LogHelper.debug(this, "BUFFERING")
                        return PlaybackState.BUFFERING
                    }
                    Player.STATE_ENDED -> {
                        LogHelper.debug(this, "ENDED")
                        return PlaybackState.STOPPED
                    }
                    Player.STATE_IDLE -> {
                        LogHelper.debug(this, "IDLE")
                        return PlaybackState.STOPPED
                    }
                    else -> {
                        LogHelper.debug(this, "UNKNOWN")
                        return PlaybackState.UNKNOWN
                    }
                }
            }
            else -> {
                LogHelper.debug(this, "UNKNOWN")
                return PlaybackState.UNKNOWN
            }
        }
    }

    /**
     * Sends an ERROR event with state UNKNOWN. Listeners read the message, detail and numeric code
     * from these Bundle keys.
     */
    fun notifyError(message: String, code: ErrorCode, detailed: String?) {
        LogHelper.error(this, "Exception: $message")
        val extras = Bundle()
        extras.putString("error_message", message)
        extras.putString("error_detailed_message", detailed)
        extras.putInt("error_code", code.value)
        dispatchEvent(PlayerEvent.ERROR, extras = extras)
    }

    fun notifyConnectionError(context: Context) {
        // The same localized string is sent as both the message and the detailed message.
        val connError = context.getString(R.string.connectivity_error)
        notifyError(connError, ErrorCode.CONNECTION_ERROR, context.getString(R.string.connectivity_error))
    }

    /**
     * Reports the given error to the listeners and forgets the current bearer
     */
    fun handleError(context: Context, errorCode: ErrorCode, errorDetailed: String?) {
        // UNKNOWN_ERROR and PLAYLIST_PARSE_ERROR send no event, but the bearer is still cleared
        // below.
        when (errorCode) {
            ErrorCode.UNKNOWN_ERROR,
            ErrorCode.PLAYLIST_PARSE_ERROR -> {}
            ErrorCode.CONNECTION_ERROR -> notifyConnectionError(context)
            ErrorCode.PLAYBACK_ERROR -> {
                // Get the error message
                val error = context.getString(R.string.playback_error)
                notifyError(error, ErrorCode.PLAYBACK_ERROR, errorDetailed)
            }
        }
        // Once the bearer is cleared, restart and therefore play from ENDED or IDLE do nothing
        // until init is called again.
        bearer = null
    }



    // Public Methods

    /**
     * Play the source
     */
    fun play() {
        // ENDED or IDLE rebuilds the whole player through restart, which needs a stored bearer.
        // After stop, the player is IDLE and the bearer is null, so this call has no effect until
        // the next init.
        LogHelper.debug(this, "play")
        // Restart the stream if it has ended or is idle
        if (player?.playbackState == Player.STATE_ENDED ||
            player?.playbackState == Player.STATE_IDLE) {
            restart()
        } else {
            // Otherwise just resume play
            player?.playWhenReady = true
        }
    }

    /**
     * Pause the source
     */
    fun pause() {
        LogHelper.debug(this, "pause")
        // For IP sources canPause comes from onPlayerStateChanged. A source that cannot pause is
        // stopped instead, which also forgets the bearer and service.
        if (sourceInfo.canPause()) player?.playWhenReady = false
        else {
            LogHelper.debug(this, "content is not seekable or window is not large enough, stop instead.")
            stop()
        }
    }

    /**
     * Stop the source
     */
    fun stop() {
        LogHelper.debug(this, "stop")
        player?.stop()
        bearer = null
        // The service is reset to a default instance, so a later dispatch or restart does not
        // reuse the stopped one.
        service = DefaultService()
    }

    /**
     * Restart the current source
     */
    fun restart() {
        LogHelper.debug(this, "restart")
        // Rebuilds playback from the stored sourceInfo, service and startPositionMs, always with
        // playWhenReady true. startPositionMs is -1 once it has been applied, so a restart during
        // playback starts at the default position.
        bearer?.let {
            when (it) {
                is UrlMediaBearer -> {
                    currentContext?.let { ctx ->

                        // A remote stream needs a connection
                        if (!isDeviceConnected(ctx)) {
                            notifyConnectionError(ctx)
                            // Leaves only the ctx let block, so no init happens while offline;
                            // with no context at all the remote restart is skipped without any
                            // event.
                            return@let
                        }

                        init(it, sourceInfo, service, startPositionMs, true)
                    }
                }
                is UriMediaBearer -> {
                    // Local restart has no connectivity check, and currentContext may be passed as
                    // null, which blocks content URIs.
                    init(currentContext, it, sourceInfo, service, startPositionMs, true)
                }
            }
        }
    }

    /**
     * Set the playback speed
     * @param speed: Playback speed, values of 0 or less are raised to 0.1
     */
    fun setPlaybackSpeed(speed: Float) {
        LogHelper.debug(this, "setPlaybackSpeed : $speed")
        var s = speed
        // Zero or negative speeds become 0.1, for example -2 gives 0.1; positive values pass
        // through without an upper limit.
        if (s <= 0) {
            LogHelper.warn(this, "speed $s, is too low for exoplayer, increasing to 0.1}")
            s = 0.1f
        }
        val params = player?.playbackParameters?.run {
            // Keeps the current pitch so only the speed changes; without a player the
            // default-pitch parameters are built, but the assignment below is skipped.
            PlaybackParameters(s, pitch)
        } ?: PlaybackParameters(s)
        player?.playbackParameters = params
    }

    /**
     * Seek to position specified
     * @param positionMs: Position in milliseconds to seek to
     */
    fun seekTo(positionMs: Long) {
        LogHelper.debug(this, "seekTo $positionMs")
        player?.seekTo(positionMs)
    }

    /**
     * Set the mute state of the player
     * @param mute: True to set to mute, false to restore the volume saved when muting
     */
    fun setMute(mute: Boolean) {
        LogHelper.debug(this, "setMute $mute")
        when {
            mute -> {
                // Volume is saved only when it is above 0. With a volume of 0.6, mute saves 0.6
                // and sets 0, and unmute sets 0.6 again. Muting an already silent or absent player
                // leaves the earlier saved value in place.
                if ((player?.volume ?: -1f) > 0f) {
                    savedVolume = player?.volume ?: -1f
                    setVolume(0f)
                }
            }
            else -> {
                // savedVolume is never reset to -1 after a restore, so every later unmute applies
                // the last saved volume again.
                if (savedVolume >= 0f)
                    setVolume(savedVolume)
            }
        }

    }

    /**
     * Set the volume of the player
     * @param volume: Volume level in range 0 - 1
     */
    fun setVolume(volume: Float) {
        LogHelper.debug(this, "setVolume $volume")
        player?.setVolume(volume)
    }

    // Player.Listener

    override fun onPlayerError(error: PlaybackException) {
        LogHelper.error(this, "onPlayerError() ${error.message}")
        // Without a context the error is dropped, with no event and no restart.
        currentContext?.let { context ->
            if (isDeviceConnected(context)) {
                // Only ExoPlaybackException is examined while connected; other PlaybackException
                // types send no event.
                if (error is ExoPlaybackException) {
                    // sourceException throws when the error is not of source type, so a generic
                    // exception stands in and its message becomes the reported detail.
                    val sourceException: Throwable = try {
                        error.sourceException
                    } catch (e: Exception) {
                        Exception("Unknown source exception")
                    }
                    // A behind-live-window error or an HTTP error status triggers a restart while
                    // retryCount is below the limit. On the next such failure at the limit, the
                    // count resets and a playback error is reported.
                    if ((sourceException is BehindLiveWindowException
                                || sourceException is HttpDataSource.InvalidResponseCodeException)
                        && retryCount < BEHIND_WINDOW_EXCEPTION_MAX_RETRY) {
                        LogHelper.debug(
                            context,
                            sourceException,
                            "BehindLiveWindowException or InvalidResponseCodeException - will restart stream"
                        )
                        retryCount++
                        restart()
                    } else {
                        retryCount = 0
                        handleError(context, ErrorCode.PLAYBACK_ERROR, sourceException.message)
                    }
                }
            } else {
                // While offline, every player error is reported as a connection error, whatever
                // its type.
                handleError(context, ErrorCode.CONNECTION_ERROR, null)
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        LogHelper.debug(this, "onPlayerStateChanged ($playWhenReady, $playbackState)")
        // Pause and seek flags are recomputed only for IP sources; other source types keep their
        // current flags.
        if (sourceInfo.sourceType == SourceType.IP) {
            // IP streams can only be paused and sought in a dynamic, seekable window longer than 10 minutes
            val isDynamic = try {
                player?.isCurrentMediaItemDynamic ?: false
            } catch (e: IndexOutOfBoundsException) {
                LogHelper.warn(this, e, "Error when determining if window is dynamic")
                false
            }
            val canPauseAndSeek = if (isDynamic) {
                try {
                    if (player?.isCurrentMediaItemSeekable ?: false) {
                        player?.let {
                            val isWindowDynamic = try {
                                it.isCurrentMediaItemDynamic
                            } catch (e: IndexOutOfBoundsException) {
                                LogHelper.warn(this, e, "Error when determining if window is dynamic")
                                false
                            }
                            if (isWindowDynamic && it.isCurrentMediaItemSeekable) {
                                val currentWindow = Timeline.Window()
                                it.currentTimeline.getWindow(it.currentMediaItemIndex, currentWindow)
                                // Pause and seek are allowed only for a dynamic, seekable window
                                // longer than 600,000 ms. A 2-hour window gives true, a 5-minute
                                // window gives false, and an unset duration stays TIME_UNSET after
                                // usToMs, so it also gives false.
                                Util.usToMs(currentWindow.durationUs) > 600000L
                            } else false
                        } ?: false
                    } else false
                } catch (e: IndexOutOfBoundsException) {
                    LogHelper.warn(this, e, "Error when determining if window is seekable")
                    false
                }
            } else false
            // Both flags take the same value, so an IP stream can either pause and seek or do
            // neither.
            sourceInfo.setCanPause(canPauseAndSeek)
            sourceInfo.setCanSeek(canPauseAndSeek)
        }
        if (playbackState == Player.STATE_IDLE) {
            val context = currentContext
            // An IDLE remote stream with no connection is reported as a connection error, which
            // also clears the bearer.
            if (context != null && bearer is UrlMediaBearer && !isDeviceConnected(context)) {
                handleError(context, ErrorCode.CONNECTION_ERROR, null)
            }
        }
        val state = toPlaybackState(playbackState, playWhenReady)
        // A PLAYBACK event is sent on every state callback, even when the mapped state has not
        // changed.
        dispatchEvent(PlayerEvent.PLAYBACK, state, null)
        // COMPLETE is sent only when playback ends while playWhenReady is true.
        if (playWhenReady && playbackState == Player.STATE_ENDED) {
            dispatchEvent(PlayerEvent.COMPLETE)
        }
        // Apply the stored start position once ready
        if (playbackState == Player.STATE_READY) {
            if (startPositionMs > 0L) {
                seekTo(startPositionMs)
                // Cleared after the first seek, so later READY states, for example after
                // rebuffering, do not jump back to the start position.
                startPositionMs = -1L
            }
        }
    }

    override fun onMetadata(metadata: Metadata) {
        LogHelper.debug(this, "onMetadata : $metadata")
        // Each supported entry is sent as its own METADATA event; other entry types are ignored.
        for (i in 0 until metadata.length()) {
            val entry = metadata.get(i)
            when (entry) {
                is TextInformationFrame -> {
                    LogHelper.debug(this, "onHlsMetaData: $entry")
                    val extras = Bundle()
                    extras.putString("metadata_description", entry.description)
                    extras.putString("metadata_value", entry.value)
                    // Listeners must read the type under this key exactly as it is spelled; all
                    // three entry kinds send PLAIN_TEXT.
                    extras.putInt("metatdata_type", MetaDataType.PLAIN_TEXT.ordinal)
                    dispatchEvent(PlayerEvent.METADATA, extras = extras)
                }
                is CommentFrame -> {
                    LogHelper.debug(this, "onHlsMetaData: $entry")
                    val extras = Bundle()
                    extras.putString("metadata_comment_frame_id", entry.id)
                    extras.putString("metadata_text", entry.text)
                    extras.putString("metadata_description", entry.description)
                    extras.putString("metadata_language", entry.language)
                    extras.putInt("metatdata_type", MetaDataType.PLAIN_TEXT.ordinal)
                    dispatchEvent(PlayerEvent.METADATA, extras = extras)
                }
                is IcyInfo -> {
                    LogHelper.debug(this, String.format("onIcyMetaData: %s", entry.toString()))
                    val extras = Bundle()
                    // The raw ICY bytes are decoded as UTF-8, so bytes that are not valid UTF-8
                    // become replacement characters.
                    extras.putString("metadata", String(entry.rawMetadata, Charsets.UTF_8))
                    extras.putString("metadata_title", entry.title)
                    extras.putString("metadata_url", entry.url)
                    extras.putInt("metatdata_type", MetaDataType.PLAIN_TEXT.ordinal)
                    dispatchEvent(PlayerEvent.METADATA, extras = extras)
                }
            }
        }
    }

    /**
     * Volume changes send no event.
     */
    override fun onVolumeChanged(volume: Float) {}

    // AnalyticsListener

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        // Listeners receive the new session id, for example to attach audio effects to the current
        // output.
        val extras = Bundle()
        extras.putInt("audio_session_id", audioSessionId)
        dispatchEvent(PlayerEvent.NEW_AUDIO_SESSION_ID, extras = extras)
    }

    /**
     * Audio codec errors are ignored here; failures that stop playback arrive through
     * onPlayerError.
     */
    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {}

    /**
     * No-op: nothing is done when audio output starts advancing.
     */
    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {}

}
