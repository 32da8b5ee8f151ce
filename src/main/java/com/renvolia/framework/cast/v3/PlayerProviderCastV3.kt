/*
 * Plays media on a Google Cast receiver through the Cast SDK's RemoteMediaClient, acting as one
 * player provider behind the app's BasePlayerProvider interface. The init block obtains the shared
 * CastContext only when Play Services report success, registers this object as the session
 * listener, and adopts any session already running. The session callbacks then rebind the
 * RemoteMediaClient callback, toggle sessionActive and notify the registered PlayerEventListeners.
 * Commands issued off the main thread are posted to the main looper, while the getters block their
 * caller until a posted updater signals completion and then return the cached position, duration,
 * speed or state. play(bearer, ...) stores the item, resolves redirects on the IO dispatcher, tags
 * the load with sessionGuid and loads with autoplay.
 */
package com.renvolia.framework.cast.v3

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Menu

import androidx.mediarouter.app.MediaRouteButton

import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaLoadOptions.Builder as MediaLoadOptionsBuilder
import com.google.android.gms.cast.MediaSeekOptions.Builder as MediaSeekOptionsBuilder
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener as SessionListener
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import app.log2.LogHelper
import app.math.isGreaterThan
import app.media.BasePlayerProvider
import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.PlayerEventListener
import androidx.mediarouter.media.MediaRouteSelector
import app.tasks2.MuteTask

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.renvolia.framework.cast.v3.CastConfig as NowPlayingQueue

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.common.images.WebImage
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import com.renvolia.framework.base.player.SourceType

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONException

import java.io.IOException
import java.util.UUID

/**
 * Each instance has its own sessionGuid and listener list, and the default config is used when
 * none is passed.
 */
class PlayerProviderCastV3(private var config: NowPlayingQueue = NowPlayingQueue.defaultConfig): BasePlayerProvider<MediaItem, NowPlayingQueue>(0), SessionListener<CastSession> {

    companion object {
        /**
         * Every item this instance loads carries its sessionGuid under this key, in both the
         * MediaInfo customData and the load options. isMulticastSession reads the key back to tell
         * this sender's loads from anyone else's.
         */
        const val KEY_SESSION_GUID = "session_guid"
    }

    //region Private

    @JvmField internal var currentBearer: MediaItem? = null
    /**
     * resumePlayback reloads the last item only while the source, the service and currentBearer
     * are all non-null; stop() clears the service and the bearer but leaves this field.
     */
    private var currentSource: MediaPlayer2? = null
    private var currentService: MediaService? = null

    /**
     * Becomes true in onSessionStarted and onSessionResumed, and false in resetSession.
     * isConnected also requires a non-null currentCastSession.
     */
    private var sessionActive = false
    /**
     * Set to true in play when a client exists and the loaded item is not classed as multicast;
     * this class never resets it.
     */
    @JvmField internal var takingControl = false

    @JvmField internal var lastPlaybackState = PlaybackState.UNKNOWN
    /**
     * Reset to 1.0 on session start, resume and stop. On the main thread, getPlaybackSpeed
     * overwrites it with the rate the receiver reports.
     */
    internal var playbackSpeed: Float = 1.0f

    /**
     * Duplicates are rejected on add. notifyListeners walks this list on the caller's thread, in
     * the order the listeners were added.
     */
    private val playerEventListeners = ArrayList<PlayerEventListener>()

    /**
     * A value of -1 means no client or no media session. Off the main thread, getPositionMs and
     * getDurationMs return these cached fields once the posted updater has finished.
     */
    internal var lastPositionMs: Long = -1
    internal var lastDurationMs: Long = -1

    /**
     * Overwritten only by start positions above -1, so a reload through resumePlayback reuses the
     * last explicit start position.
     */
    private var startPositionMs: Long = -1

    /**
     * Each getter posts to its own handler on the main looper, which is where the
     * RemoteMediaClient reads happen.
     */
    private val positionHandler = Handler(Looper.getMainLooper())
    private val durationHandler = Handler(Looper.getMainLooper())
    private val speedHandler = Handler(Looper.getMainLooper())

    //endregion Private

    //region Cast members

    @JvmField internal var castContext: CastContext? = null
    /**
     * A null value means there is no session, and hasCastSession gates the playback commands on
     * it.
     */
    private var currentCastSession: CastSession? = null
    /**
     * Replaced on every session start or resume. The old client's callback is unregistered first,
     * so only one client reports to remoteMediaCallback.
     */
    @JvmField internal var remoteMediaClient: RemoteMediaClient? = null

    /**
     * Random for each instance, so two senders running this class get different tags.
     */
    private val sessionGuid = UUID.randomUUID().toString()
    private val remoteMediaCallback = CastStatusListener(this)

    //endregion Cast members

    //region Constructor

    init {
        // When the holder yields no context, castContext stays null and every Cast call below
        // becomes a no-op through the safe calls.
        val applicationContext = CastContextHolder.context.get()
        if (applicationContext != null) {
            // GoogleApiAvailability returns 0, ConnectionResult.SUCCESS, only when Play Services
            // are present and at the required version.
            val playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                applicationContext,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            )

            // Feature available?
            if (playServices == 0) {

                // Initialize the Cast context
                castContext = CastContext.getSharedInstance(applicationContext)

                // Set up session listener
                val sessionManager = castContext?.getSessionManager()
                // Adopts a session that was already connected before this instance existed.
                // sessionActive stays false here, so isConnected reports false until a session
                // callback arrives.
                currentCastSession = sessionManager?.getCurrentCastSession()
                sessionManager?.addSessionManagerListener(this, CastSession::class.java)

                // Set receiver application id
                castContext?.setReceiverApplicationId(config.castApplicationId)

                // Check connection
                if (currentCastSession != null) {
                    // During init remoteMediaClient is still null, so the unregister does nothing.
                    // The same swap sequence appears in the session callbacks.
                    remoteMediaClient?.unregisterCallback(remoteMediaCallback)
                    remoteMediaClient = currentCastSession?.remoteMediaClient
                    remoteMediaClient?.registerCallback(remoteMediaCallback)
                    playbackSpeed = 1.0f
                }

            } else {
                LogHelper.warn(
                    this,
                    "This device does not have the required Google Play Services to enabled casting"
                )
            }
        }
    }

    //endregion Constructor

    //region Cast methods

    private suspend fun getFinalUrl(initialUrl: String): String? = coroutineScope {
        // The blocking HTTP walk runs on the IO dispatcher while the calling coroutine suspends,
        // so the Main-dispatched coroutine in play does not block the UI thread.
        async(Dispatchers.IO) {
            fetchFinalUrl(initialUrl)
        }.await()
    }

    /**
     * Each redirect's Location header becomes the next request until a non-redirect response
     * arrives, and the URL of the request behind that last response is returned. Example: A
     * answers 302 with Location B, and B answers 200, so the result is B. A redirect without a
     * Location header returns null, and so does an IOException. A default OkHttpClient also
     * follows redirects internally, and response.request is the final hop either way.
     */
    private fun fetchFinalUrl(initialUrl: String): String? {
        val client = OkHttpClient()
        val request =
            Request.Builder()
                .url(initialUrl)
                .build()

        // Declared outside the try so the finally block can close the last response received.
        var response: Response? = null

        return try {
            var currentRequest = request

            do {
                response = client.newCall(currentRequest).execute()

                if (response.isRedirect) {
                    val location = response.header("Location") ?: return null
                    currentRequest = Request.Builder().url(location).build()
                }
            } while (response.isRedirect)

            response.request.url.toString()
        } catch (e: IOException) {
            LogHelper.error(this, e)
            null
        } finally {
            // Close failures are only logged, so they never replace the value returned or the null
            // from the catch.
            try { response?.close() } catch (e: Exception) { LogHelper.error(this, e) }
        }
    }

    /**
     * Returns true for media that is untagged or tagged by another instance, and false for this
     * instance's own tag, a null mediaInfo or an unreadable tag. Example: customData
     * {session_guid: sessionGuid} gives false, while customData without the key gives true.
     */
    fun isMulticastSession(mediaInfo: MediaInfo?): Boolean {
        if (mediaInfo != null) {
            val json = mediaInfo.customData

            if (json != null && json.has(KEY_SESSION_GUID)) {
                try {
                    return json.getString(KEY_SESSION_GUID) != sessionGuid
                } catch (e: JSONException) {
                    LogHelper.error(this, e)
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * One event object is built, with SourceType.IP and a null final argument, and delivered
     * synchronously to every listener.
     */
    fun notifyListeners(event: PlayerEvent, playbackState: PlaybackState = PlaybackState.UNKNOWN) {
        val e = AIMPlayerEvent(this, event, playbackState, SourceType.IP, null)
        for (listener in playerEventListeners) {
            listener.playerEventReceived(e)
        }
    }

    /**
     * Does nothing when the context holder is empty.
     */
    fun addMediaRouterButton(menu: Menu, menuItemId: Int) {
        val applicationContext = CastContextHolder.context.get()
        if (applicationContext != null) {
            CastButtonFactory.setUpMediaRouteButton(applicationContext, menu, menuItemId)
        }
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        if (playerEventListeners.contains(listener))
            return
        playerEventListeners.add(listener)
    }

    /**
     * Only the listeners are dropped; the session-manager registration and the remote media
     * callback remain in place.
     */
    override fun cleanUp() {
        playerEventListeners.clear()
    }

    /**
     * Passing true asks the Cast SDK to stop the receiver application as well. The ending session
     * then reaches resetSession through onSessionEnding.
     */
    override fun disconnect() {
        LogHelper.info(this, "disconnect()")
        castContext?.sessionManager?.endCurrentSession(true)
    }

    /**
     * Listeners receive STOPPED first and CAST_DEVICE_DISCONNECTED second. currentCastSession is
     * cleared only afterwards, so hasCastSession is still true while they run. remoteMediaClient
     * and its callback are left as they are.
     */
    private fun resetSession() {
        LogHelper.info(this, "onApplicationDisconnected")
        sessionActive = false
        notifyListeners(PlayerEvent.PLAYBACK, PlaybackState.STOPPED)
        notifyListeners(PlayerEvent.CAST_DEVICE_DISCONNECTED)
        currentCastSession = null
    }

    /**
     * getPlaybackState returns STOPPED both without a session and when the receiver is idle. In
     * that case the last item is reloaded from startPositionMs; otherwise the receiver is simply
     * told to play.
     */
    fun resumePlayback() {
        if (getPlaybackState() == PlaybackState.STOPPED) {
            val mediaService: MediaService? = currentService
            val mediaSource: MediaPlayer2? = currentSource
            val bearer: MediaItem? = currentBearer
            if (bearer != null && mediaSource != null && mediaService != null) {
                play(bearer, mediaSource, mediaService, startPositionMs)
            }
        } else {
            val remoteMediaClient: RemoteMediaClient? = remoteMediaClient
            remoteMediaClient?.play(null)
        }
    }

    override fun getAudioSessionId(): Int? = null
    override fun getBearer() = currentBearer
    fun getConfig(): NowPlayingQueue = config
    /**
     * A Cast receiver does not report buffer progress here, so these values are fixed, and -1
     * means unknown.
     */
    override fun getBufferProgress(): Int = 0
    override fun getBufferedDurationMs(): Long = -1L

    override fun getBufferedPositionMs(): Long = -1L

    /**
     * On the main thread the duration is read from the client directly. Off it, a
     * CastStatusUpdater is posted and the caller spins until the shared flag turns true, then
     * returns the cached lastDurationMs.
     */
    override fun getDurationMs(): Long {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            val complete = Ref.BooleanRef()
            durationHandler.post(CastStatusUpdater(this, complete, 1))
            // This busy wait is reached only off the main thread. If it ran on the main thread,
            // the posted task could never run.
            while (!complete.element) {}
        } else {
            val client = remoteMediaClient
            lastDurationMs = if (client != null && client.hasMediaSession()) client.getStreamDuration() else -1L
        }
        return lastDurationMs
    }

    override fun getPlaybackSpeed(): Float {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            val complete = Ref.BooleanRef()
            speedHandler.post(CastStatusUpdater(this, complete, 0))
            while (!complete.element) {}
        } else {
            val client = remoteMediaClient
            val mediaStatus = client?.mediaStatus
            // Falls back to 1.0 when there is no client or no media status.
            playbackSpeed = (mediaStatus?.playbackRate?.toFloat() ?: 1f)
        }
        return playbackSpeed
    }

    /**
     * Defaults to STOPPED, and keeps that default whenever there is no Cast session. Receiver
     * states outside the four mapped ones also leave STOPPED. Example: PLAYER_STATE_IDLE and an
     * unknown state both give STOPPED.
     */
    override fun getPlaybackState(): PlaybackState {
        val state = Ref.ObjectRef<PlaybackState>()
        state.element = PlaybackState.STOPPED
        if (hasCastSession()) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Like duration and position, this post is awaited, so an off-main-thread
                // caller gets the state PlaybackStateUpdater writes on the main thread.
                val complete = Ref.BooleanRef()
                Handler(Looper.getMainLooper()).post {
                    PlaybackStateUpdater(0, this, state).run()
                    complete.element = true
                }
                while (!complete.element) {}
            } else {
                val client = remoteMediaClient
                if (client != null) {
                    val playbackState = client.playerState
                    when (playbackState) {
                        MediaStatus.PLAYER_STATE_PAUSED -> state.element =
                            PlaybackState.PAUSED
                        MediaStatus.PLAYER_STATE_BUFFERING -> state.element =
                            PlaybackState.BUFFERING
                        MediaStatus.PLAYER_STATE_PLAYING -> state.element =
                            PlaybackState.PLAYING
                        MediaStatus.PLAYER_STATE_IDLE -> state.element =
                            PlaybackState.STOPPED
                    }
                } else {
                    state.element =
                        PlaybackState.STOPPED
                }
            }
        }
        return state.element!!
    }

    /**
     * Works like getDurationMs, but uses the client's approximate stream position, which the SDK
     * estimates between status updates.
     */
    override fun getPositionMs(): Long {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            val complete = Ref.BooleanRef()
            positionHandler.post(CastStatusUpdater(this, complete, 2))
            while (!complete.element) {}
        } else {
            val client = remoteMediaClient
            lastPositionMs =
                if (client != null && client.hasMediaSession()) client.getApproximateStreamPosition() else -1L
        }
        return lastPositionMs
    }

    /**
     * The single category is built from the current config at each call, so a later setConfig
     * changes the result.
     */
    override fun getRouteControlCategories(): List<String> {
        val appCastCategory = CastMediaControlIntent.categoryForCast(
            config.castApplicationId
        )
        val categories = ArrayList<String>()
        categories.add(appCastCategory)
        return categories
    }

    override fun getStartTimeMs(): Long = -1
    override fun getVolume(): Float = 0.0f

    override fun isConnected(): Boolean {
        if (currentCastSession == null) {
            return false
        }
        return sessionActive
    }

    override fun isHandlingAudioFocus(): Boolean = true
    override fun isHandlingRetries(): Boolean = config.handleRetries == true

    /**
     * Teardown already happened in onSessionEnding, so nothing is left to do when the session
     * ends.
     */
    override fun onSessionEnded(session: CastSession, error: Int) {}

    override fun onSessionEnding(session: CastSession) {
        this.resetSession()
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        this.resetSession()
    }

    /**
     * Performs the same rebinding as onSessionStarted: adopt the session, move the callback to the
     * session's client, reset the speed and announce the connection.
     */
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        LogHelper.info(this, "onApplicationConnected")
        currentCastSession = session
        sessionActive = true
        remoteMediaClient?.unregisterCallback(remoteMediaCallback)
        remoteMediaClient = currentCastSession?.remoteMediaClient
        remoteMediaClient?.registerCallback(remoteMediaCallback)
        playbackSpeed = 1.0f
        notifyListeners(PlayerEvent.CAST_DEVICE_CONNECTED)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {}

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        this.resetSession()
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        LogHelper.info(this, "onApplicationConnected")
        currentCastSession = session
        sessionActive = true
        remoteMediaClient?.unregisterCallback(remoteMediaCallback)
        remoteMediaClient = currentCastSession?.remoteMediaClient
        remoteMediaClient?.registerCallback(remoteMediaCallback)
        playbackSpeed = 1.0f
        notifyListeners(PlayerEvent.CAST_DEVICE_CONNECTED)
    }

    override fun onSessionStarting(session: CastSession) {}

    override fun onSessionSuspended(session: CastSession, reason: Int) {}

    /**
     * Off the main thread a PlayerCommandTask is posted, and the call returns without waiting for
     * it to run.
     */
    override fun pause() {
        if (hasCastSession()) {
            LogHelper.debug(this, "pause")
            if (Looper.getMainLooper() != Looper.myLooper()) {
                Handler(Looper.getMainLooper()).post(
                    PlayerCommandTask(
                        this,
                        1
                    )
                )
            } else {
                val client: RemoteMediaClient? = remoteMediaClient
                client?.pause(null)
            }
        }
    }

    /**
     * On the main thread this goes through resumePlayback, so a stopped receiver gets the last
     * item reloaded rather than a bare play command.
     */
    override fun play() {
        if (!hasCastSession()) return
        LogHelper.debug(this, "play")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post(
                PlayerCommandTask(
                    this,
                    0
                )
            )
        } else {
            resumePlayback()
        }
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
        playerEventListeners.remove(listener)
    }

    override fun seekTo(positionMs: Long) {
        if (hasCastSession()) {
            LogHelper.debug(this, "seekTo($positionMs)")
            if (Looper.getMainLooper() != Looper.myLooper()) {
                // The lambda reads remoteMediaClient only when it runs, so it seeks on whichever
                // client is current at that time.
                Handler(Looper.getMainLooper()).post {
                    remoteMediaClient?.seek(MediaSeekOptionsBuilder().setPosition(positionMs).build())
                }
            } else {
                val client: RemoteMediaClient? = remoteMediaClient
                client?.seek(MediaSeekOptionsBuilder().setPosition(positionMs).build())
            }
        }
    }

    /**
     * The receiver application id is pushed to CastContext only in init. The new config reaches
     * only the later reads, such as the route categories and the retry setting.
     */
    override fun setConfig(config: NowPlayingQueue) {
        this.config = config
    }

    override fun setMediaRouteSelector(mediaRouteSelector: MediaRouteSelector) {}

    override fun setMute(mute: Boolean) {
        if (hasCastSession()) {
            LogHelper.debug(this, "setMute($mute)")
            if (Looper.getMainLooper() != Looper.myLooper()) {
                Handler(Looper.getMainLooper()).post(
                    MuteTask(2, this, mute)
                )
            } else {
                val client: RemoteMediaClient? = remoteMediaClient
                if (client != null) {
                    client.setStreamMute(mute, null)
                }
            }
        }
    }

    /**
     * The rate is clamped to the range 0.5 to 2.0. Example: 3.0 becomes 2.0, 0.25 becomes 0.5, and
     * 1.5 passes unchanged.
     */
    override fun setPlaybackSpeed(speed: Float) {
        if (hasCastSession()) {

            LogHelper.debug(this, "setPlaybackSpeed : $speed")
            var validRate = speed.toDouble()

            // Chromecasts do not support speed less than 0.5 or greater than 2.0
            if (validRate < 0.5) {
                validRate = 0.5
                LogHelper.warn(this, "speed $speed, is too low for chromecast, increasing to 0.5")
            } else if (validRate > 2.0) {
                validRate = 2.0
                LogHelper.warn(
                    this,
                    "speed $speed, is too high for chromecast, reducing to $validRate"
                )
            }

            // Caches the requested speed rather than the clamped one. Example: after a request for
            // 3.0 the field holds 3.0 while the receiver is sent 2.0.
            playbackSpeed = speed

            if (Looper.getMainLooper() != Looper.myLooper()) {
                Handler(Looper.getMainLooper()).post(
                    PlaybackRateTask(this, validRate)
                )
            } else {
                val client: RemoteMediaClient? = remoteMediaClient
                client?.setPlaybackRate(validRate, null)
            }
        }
    }

    override fun setVolume(volume: Float) {}

    /**
     * The fields below are cleared at once, even when the stop command is only posted. After that,
     * resumePlayback cannot reload until play is called again with an item.
     */
    override fun stop() {
        if (!hasCastSession()) return
        LogHelper.debug(this, "stop")
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Handler(Looper.getMainLooper()).post(
                PlayerCommandTask(
                    this,
                    2
                )
            )
        } else {
            remoteMediaClient?.stop(null)
        }
        playbackSpeed = 1.0f
        currentService = null
        currentBearer = null
    }

    private fun hasCastSession(): Boolean = currentCastSession != null

    override fun addMediaRouterButton(mediaRouterButton: MediaRouteButton) {
        LogHelper.debug(this, "addMediaRouterButton")
        val applicationContext = CastContextHolder.context.get()
        if (applicationContext != null) {
            CastButtonFactory.setUpMediaRouteButton(applicationContext, mediaRouterButton)
        }
    }

    /**
     * The metadata is built synchronously, but resolving the URL and the load run in a coroutine,
     * so this method returns before anything reaches the receiver.
     */
    override fun play(bearer: MediaItem, source: MediaPlayer2, service: MediaService, startPosition: Long) {
        LogHelper.debug(this, "play $bearer")

        // A value of -1 keeps the previous start position. The load options below, however, use
        // the startPosition argument itself.
        if (startPosition > -1) this.startPositionMs = startPosition
        this.currentBearer = bearer
        currentSource = source
        currentService = service

        // The title and description become the track's title and artist, with an empty string when
        // either is null.
        val castMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)
        castMetadata.putString(
            MediaMetadata.KEY_TITLE,
            service.title ?: ""
        )
        castMetadata.putString(
            MediaMetadata.KEY_ARTIST,
            service.description ?: ""
        )
        val imageUrl = service.imageUrl
        if (imageUrl != null) {
            castMetadata.addImage(
                WebImage(
                    Uri.parse(imageUrl),
                    0,
                    0
                )
            )
        }

        // The guid is put into the object returned by additionalMetaData, which is then sent as
        // both the item customData and the load customData.
        val mediaData = service.additionalMetaData
        mediaData.put(KEY_SESSION_GUID, sessionGuid)

        CoroutineScope(Dispatchers.Main).launch {
            val mediaUrl = bearer.mediaUrl
            // A null media URL gives an empty string, and a failed redirect walk gives null, which
            // the builder also turns into an empty string.
            val finalUrl = if (mediaUrl != null) getFinalUrl(mediaUrl) else ""

            // The stream is marked buffered when a duration above -1 is known or the source is
            // IP_OD; otherwise it is live. Example: a null duration with an IP source gives a live
            // stream.
            val duration = service.duration
            val mediaInfo = MediaInfo.Builder(finalUrl ?: "")
                .setContentType(bearer.mimeType ?: "")
                .setStreamType(
                    if ((duration != null && duration.isGreaterThan(-1L)) || source.sourceType == SourceType.IP_OD)
                        MediaInfo.STREAM_TYPE_BUFFERED
                    else MediaInfo.STREAM_TYPE_LIVE
                )
                .setCustomData(mediaData)
                .setMetadata(castMetadata)
            // An HLS segment format from the bearer's extras takes precedence; otherwise the
            // default from CastSegmentFormats is used.
            mediaInfo.setHlsSegmentFormat(
                bearer.extras?.get(CastSegmentFormats.EXTRA_CC_HLS_SEGMENT_FORMAT) as String?
                    ?: CastSegmentFormats.DEFAULT_HLS_SEGMENT_FORMAT
            )

            val builder = mediaInfo.build()

            val queueOptions = MediaLoadOptionsBuilder()
                .setCustomData(mediaData)
                .setPlayPosition(startPosition)
                .setAutoplay(true)
                .build()

            // The item was just tagged with this instance's own guid, so isMulticastSession
            // returns false here. In effect, takingControl becomes true whenever a client exists.
            if (remoteMediaClient != null && !isMulticastSession(builder)) {
                takingControl = true
            }

            // Show buffering
            notifyListeners(PlayerEvent.PLAYBACK, PlaybackState.BUFFERING)

            // Start play
            if (Looper.getMainLooper() != Looper.myLooper()) {
                Handler(Looper.getMainLooper()).post {
                    remoteMediaClient?.load(builder, queueOptions)
                    remoteMediaClient?.play(null)
                }
            } else {
                // Inside a Dispatchers.Main coroutine the current looper is the main one, so this
                // direct branch is the one taken. The item is loaded with autoplay, and play is
                // then sent as well.
                remoteMediaClient?.load(builder, queueOptions)
                remoteMediaClient?.play(null)
            }
        }
    }
    //endregion Cast methods
}
