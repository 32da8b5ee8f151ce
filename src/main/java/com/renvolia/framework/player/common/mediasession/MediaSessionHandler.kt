/*
 * A process-wide singleton that owns one MediaSessionCompat and a controller on its token, linking
 * system media controls to the player. Until initMediaSessions has run, every session call does
 * nothing through null-safe access. Incoming session callbacks go to an installed
 * MediaSessionCompat.Callback when one is set, otherwise to the ServicePlayer registered by
 * setActive. Outgoing commands such as play or skipToNext go through the controller's transport
 * controls and so come back into those same callbacks. Playback state combines the helper's action
 * masks with the custom action provider, and metadata is built on an IO coroutine whose stale
 * results a generation counter discards.
 */
package com.renvolia.framework.player.common.mediasession

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.VolumeProviderCompat
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.CustomActionProvider
import com.renvolia.framework.base.player.DefaultCustomActionsProvider
import com.renvolia.framework.base.player.PlayerMediaSessionCallback
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.base.player.ServicePlayer
import app.image2.ImageRequestFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.media.MediaPlayer2
import app.media.PlaybackStates
import app.resources5.StringIds
import java.lang.ref.WeakReference

public object MediaSessionHandler : PlayerMediaSessionCallback() {

    private var mediaSession: MediaSessionCompat? = null
    /**
     * Receives forwarded commands when no external callback is set; only setActive assigns it, and
     * setInactive clears it only for the same instance.
     */
    private var player: ServicePlayer? = null
    private var mediaController: MediaControllerCompat? = null
    private val mediaSessionHelper = MediaSessionHelper()
    /**
     * Weak, so the singleton does not keep the context passed to initMediaSessions alive; custom
     * actions are skipped once it is cleared.
     */
    private var contextRef = WeakReference<Context>(null)
    private var customActionProvider: CustomActionProvider = DefaultCustomActionsProvider()
    /**
     * When non-null, this callback takes over every forwarded session callback that would
     * otherwise reach the player.
     */
    private var mediaSessionCallback: MediaSessionCompat.Callback? = null
    /**
     * Set by onPlayFromMediaId when no external callback exists, for other code to read and clear
     * later.
     */
    private var pendingPlayFromMediaId: String? = null
    /** Counts metadata requests; only the most recent request's result is applied. */
    private var metadataGeneration = 0L

    /**
     * Only an error state is reset; it goes straight to the session, so the stopped-over-error
     * guard in setPlaybackState is bypassed.
     */
    override fun clearFatalError() {
        if (getPlaybackState().state == PlaybackStateCompat.STATE_ERROR)
            mediaSession?.setPlaybackState(PlaybackStates.default)
    }

    override fun clearPendingPlayFromMediaId() {
        LogHelper.d(this, "clearPendingPlayFromMediaId")
        pendingPlayFromMediaId = null
    }

    override fun fastForward() {
        mediaController?.transportControls?.fastForward()
    }

    override fun getController(): MediaControllerCompat? =
        mediaSession?.controller

    override fun getMediaSessionCustomActionProvider(): CustomActionProvider =
        customActionProvider

    override fun getPendingPlayFromMediaId(): String? =
        pendingPlayFromMediaId

    /**
     * Falls back to PlaybackStates.default before the session exists, so callers never receive
     * null.
     */
    override fun getPlaybackState(): PlaybackStateCompat =
        getController()?.playbackState ?: PlaybackStates.default

    override fun getQueue(): MutableList<MediaSessionCompat.QueueItem>? =
        mediaSession?.controller?.queue

    override fun getSessionToken(): MediaSessionCompat.Token? =
        mediaSession?.sessionToken

    override fun initMediaSessions(context: Context) {
        // Only the first call creates the session, so a later call with another context neither
        // replaces the session nor updates contextRef.
        if (mediaSession == null) {
            // Create a new media session
            mediaSession = MediaSessionCompat(
                context,
                context.getString(StringIds.app_name) + " Media Session",
            )

            // Reserve space for the skip and queue buttons in Android Auto
            // and the system media controls.

            val extras = Bundle().apply {
                putBoolean(
                    "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT",
                    true
                )
                putBoolean(
                    "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS",
                    true
                )
                putBoolean(
                    "com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE",
                    true
                )
                putBoolean(
                    "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT",
                    true
                )
                putBoolean(
                    "android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS",
                    true
                )
            }

            mediaSession?.setExtras(extras)

            // A RemoteException here is only printed, leaving mediaController null so the
            // transport methods below do nothing.
            mediaSession?.sessionToken?.let {
                try {
                    mediaController = MediaControllerCompat(context, it)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }

            // Makes this object the session callback, so the on* methods receive both system
            // commands and those sent through mediaController.
            mediaSession?.setCallback(this)

            // The initial state is STATE_NONE at position 0 and speed 1, offering only the search
            // actions.
            val playbackStateBuilder = PlaybackStateCompat.Builder()
            playbackStateBuilder.setState(
                PlaybackStateCompat.STATE_NONE,
                0L,
                1f,
                SystemClock.elapsedRealtime(),
            )

            playbackStateBuilder.setActions(mediaSessionHelper.getDefaultActions())
            setPlaybackState(playbackStateBuilder.build())

            contextRef = WeakReference(context)
        }
    }

    /**
     * With an external callback every custom action goes to it; otherwise only the two seek
     * strings are handled, through the same path as onRewind and onFastForward, and anything else
     * is ignored.
     */
    override fun onCustomAction(action: String, extras: Bundle?) {
        if (mediaSessionCallback != null) {
            mediaSessionCallback?.onCustomAction(action, extras)
        } else {
            when {
                action.equals(".action.AIM_REWIND") -> onRewind()
                action.equals(".action.AIM_FAST_FORWARD") -> onFastForward()
            }
        }
    }

    override fun onFastForward() {
        // The elvis reaches the player only when mediaSessionCallback is null, because let returns
        // Unit otherwise; with no player either, nothing happens. The other forwarding methods
        // below follow this pattern.
        mediaSessionCallback?.let {
            it.onFastForward()
        } ?: player?.seekForward()
    }

    override fun onPause() {
        LogHelper.d(this, "onPause")
        mediaSessionCallback?.let {
            it.onPause()
        } ?: player?.pause()
    }

    override fun onPlay() {
        LogHelper.d(this, "onPlay")

        mediaSessionCallback?.let {
            it.onPlay()
        } ?: player?.play()
    }

    /**
     * Without an external callback the ID is only stored as pending; nothing here starts playback.
     */
    override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
        mediaSessionCallback?.let {
            it.onPlayFromMediaId(mediaId, extras)
        } ?: run {
            LogHelper.d(this, "playFromMediaId mediaId: $mediaId  extras= $extras")
            setPendingPlayFromMediaId(mediaId)
        }
    }

    /**
     * Without an external callback, search and prepare requests are only logged and have no
     * effect.
     */
    override fun onPlayFromSearch(query: String?, extras: Bundle?) {
        mediaSessionCallback?.let {
            it.onPlayFromSearch(query, extras)
        } ?: LogHelper.d(this, "onPlayFromSearch query: $query  extras= $extras")
    }

    override fun onPrepareFromSearch(query: String?, extras: Bundle?) {
        mediaSessionCallback?.let {
            it.onPrepareFromSearch(query, extras)
        } ?: LogHelper.d(this, "onPrepareFromSearch query: $query  extras= $extras")
    }

    override fun onRewind() {
        mediaSessionCallback?.let {
            it.onRewind()
        } ?: player?.seekBackward()
    }

    override fun onSkipToNext() {
        mediaSessionCallback?.let {
            it.onSkipToNext()
        } ?: player?.skipForward()
    }

    override fun onSkipToPrevious() {
        mediaSessionCallback?.let {
            it.onSkipToPrevious()
        } ?: player?.skipBackward()
    }

    /**
     * Without an external callback the queue ID is only logged; no queue item is selected.
     */
    override fun onSkipToQueueItem(id: Long) {
        mediaSessionCallback?.let {
            it.onSkipToQueueItem(id)
        } ?: LogHelper.d(this, "skipToQueueItem queueId: $id")
    }

    override fun onStop() {
        mediaSessionCallback?.let {
            it.onStop()
        } ?: player?.stop()
    }

    /**
     * These controller methods send commands through the session, which dispatches them back to
     * the on* callbacks above.
     */
    override fun pause() {
        mediaController?.transportControls?.pause()
    }

    override fun play() {
        mediaController?.transportControls?.play()
    }

    override fun rewind() {
        mediaController?.transportControls?.rewind()
    }

    /**
     * Replaces any previous player without checking it, and activates the session only when it
     * exists and is inactive.
     */
    override fun setActive(player: ServicePlayer?) {
        this.player = player
        if (mediaSession?.isActive == false) {
            mediaSession?.isActive = true
        }
    }

    override fun setFatalError(
        errorCode: Int,
        errorMessage: String?,
        position: Long,
        speed: Float
    ) {
        // The error state passes through setPlaybackState unblocked; the new builder carries no
        // actions, so none are offered until a later state update.
        LogHelper.d(
            this,
            "setFatalError :- errorCode : $errorCode errorMessage : $errorMessage"
        )
        val playbackStateBuilder = PlaybackStateCompat.Builder().apply {
            setErrorMessage(errorCode, errorMessage)
            setState(PlaybackStateCompat.STATE_ERROR, position, speed, SystemClock.elapsedRealtime())
        }
        setPlaybackState(playbackStateBuilder.build())
    }

    override fun setInactive(player: ServicePlayer?) {
        // A call from a player other than the active one is ignored, so it cannot deactivate a
        // session another player has taken over.
        if (player == this.player) {
            this.player = null
            mediaSession?.isActive = false
        }
    }

    override fun setMediaSessionCallback(callback: MediaSessionCompat.Callback?) {
        mediaSessionCallback = callback
    }

    override fun setMediaSessionCustomActionProvider(provider: CustomActionProvider) {
        customActionProvider = provider
    }

    override fun setMediaSessionMetaData(
        context: Context,
        imageRequestFactory: ImageRequestFactory?,
        detail: PlayerNotificationData
    ) {
        // Update the media session metadata from the notification data
        val generation = synchronized(this) { ++metadataGeneration }
        // A new scope on each call, tied to no lifecycle, so the job runs until the image load
        // returns.
        CoroutineScope(Dispatchers.IO).launch {

            // With no large image URL or no factory the URI is null and the metadata carries no
            // art; a missing error resource becomes -1.
            val albumArtUri = detail.largeImageUrl?.let { imageUrl ->
                imageRequestFactory?.newInstance()
                    ?.withErrorImageUrl(detail.largeImageErrorUrl ?: "")
                    ?.setErrorImageRes((detail.largeImageErrorRes ?: -1).toInt())
                    ?.loadBlocking(
                        context,
                        imageUrl
                    )
            }

            val builder = mediaSessionHelper.getMediaSessionMetaData(detail, albumArtUri)
            // Uses the same monitor as the increment, so the check and setMetadata cannot
            // interleave with a newer call's increment.
            synchronized(this@MediaSessionHandler) {
                if (generation == metadataGeneration) setMetadata(builder)
            }
        }
    }

    override fun setMediaSessionPlaybackState(
        playbackState: PlaybackState,
        position: Long,
        speed: Float,
        hasNext: Boolean,
        hasPrevious: Boolean,
        canSkip: Boolean,
        mediaPlayer: MediaPlayer2?
    ) {
        // Update the playback state
        val canPause = mediaPlayer?.canPause() ?: false
        // canPause is false when no media player is given, so pause is never offered then.
        val actions = mediaSessionHelper.getActionsForState(
            playbackState,
            canPause,
            hasNext,
            hasPrevious,
            canSkip
        )
        val state = mediaSessionHelper.getSessionPlaybackState(playbackState)
        val stateBuilder = PlaybackStateCompat.Builder()
        stateBuilder.setState(
            state,
            position,
            speed,
            SystemClock.elapsedRealtime(),
        )
        stateBuilder.setActions(actions)

        // Custom actions are added only while the context from initMediaSessions is still
        // reachable.
        contextRef.get()?.let {
            customActionProvider.getCustomActions(
                it,
                playbackState,
                position,
                speed,
                hasNext,
                hasPrevious,
                mediaPlayer,
            ).forEach { customAction ->
                stateBuilder.addCustomAction(customAction)
            }
        }

        setPlaybackState(stateBuilder.build())
    }

    override fun setMetadata(metaData: MediaMetadataCompat) {
        mediaSession?.setMetadata(metaData)
    }

    override fun setNonFatalError(
        errorCode: Int,
        errorMessage: String?,
        position: Long,
        speed: Float
    ) {
        // Keeps the current state code but attaches the error message; the new builder drops
        // existing actions and custom actions.
        val playbackStateBuilder = PlaybackStateCompat.Builder().apply {
            setErrorMessage(errorCode, errorMessage)
            setState(getPlaybackState().state, position, speed, SystemClock.elapsedRealtime())
        }
        setPlaybackState(playbackStateBuilder.build())
    }

    override fun setPendingPlayFromMediaId(mediaId: String?) {
        LogHelper.d(this, "setPendingPlayFromMediaId $mediaId")
        pendingPlayFromMediaId = mediaId
    }

    override fun setPlaybackState(state: PlaybackStateCompat) {
        // Every other transition, error over stopped included, is applied. For example, STOPPED
        // arriving while the state is ERROR is dropped, while PAUSED arriving then replaces the
        // error.
        LogHelper.d(this, "setPlaybackState : $state")
        // Note :- Don't allow a stopped state to replace an error state.
        // An error state has to be cleared first,
        // usually in the MediaSessionHandler.clearFatalError() call.
        if (state.state != PlaybackStateCompat.STATE_STOPPED ||
            (getPlaybackState().state != PlaybackStateCompat.STATE_ERROR)
        ) {
            // An IllegalStateException from the session is logged and that state update is lost.
            try {
                mediaSession?.setPlaybackState(state)
            } catch (e: IllegalStateException) {
                LogHelper.w(this, e)
            }
        }
    }

    override fun setPlaybackToLocal() {
        // Routes volume back to the music stream, undoing setPlaybackToRemote.
        mediaSession?.setPlaybackToLocal(AudioManager.STREAM_MUSIC)
    }

    override fun setPlaybackToRemote(volumeProvider: VolumeProviderCompat) {
        mediaSession?.setPlaybackToRemote(volumeProvider)
    }

    override fun setQueue(queue: List<MediaSessionCompat.QueueItem>?) {
        mediaSession?.setQueue(queue)
    }

    override fun skipToNext() {
        mediaController?.transportControls?.skipToNext()
    }

    override fun skipToPrevious() {
        mediaController?.transportControls?.skipToPrevious()
    }

    override fun stop() {
        mediaController?.transportControls?.stop()
    }
}
