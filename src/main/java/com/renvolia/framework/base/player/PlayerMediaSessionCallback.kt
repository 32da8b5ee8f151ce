package com.renvolia.framework.base.player

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import app.image2.ImageRequestFactory
import app.media.MediaPlayer2
import media.session.RemoteRoute

/**
 * Callback for the [MediaSessionCompat].
 */
abstract class PlayerMediaSessionCallback : MediaSessionCompat.Callback() {

    companion object {
        /**
         * Suffixes rather than full actions; they carry a leading dot, so they are meant to be
         * appended to a prefix such as a package name.
         */
        const val AIM_ACTION_FAST_FORWARD = ".action.AIM_FAST_FORWARD"
        const val AIM_ACTION_REWIND = ".action.AIM_REWIND"
    }

    /**
     * Initialise media sessions.
     * @param context The current context.
     */
    abstract fun initMediaSessions(context: Context)

    /**
     * Set the current remote [RemoteRoute] to update the playback.
     */
    @Suppress("unused")
    abstract fun setPlaybackToRemote(remote: RemoteRoute)

    /**
     * Update playback to local.
     */
    abstract fun setPlaybackToLocal()

    @Suppress("unused")
    abstract fun setQueue(queue: List<MediaSessionCompat.QueueItem>)

    /**
     * Sets the playback state.
     *
     * @param state The current playback state.
     * @param positionMs The current playback position in milliseconds.
     * @param speed The current playback speed.
     * @param showPause Should the pause icon be shown or not.
     * @param showStop Should the stop icon be shown or not.
     * @param showPlay Should the play icon be shown or not.
     * @param player The current player [MediaPlayer2]` instance.
     */
    @Suppress("unused")
    abstract fun setMediaSessionPlaybackState(state: PlaybackState, positionMs: Long, speed : Float = 1.0f, showPause: Boolean = false, showStop : Boolean = false, showPlay: Boolean = true, player: MediaPlayer2? = null)

    @Suppress("unused")
    abstract fun setMetadata(metadata: MediaMetadataCompat)

    @Suppress("unused")
    abstract fun setNonFatalError(errorCode: Int, errorMsg: String, positionMs: Long, speed :Float)

    @Suppress("unused")
    abstract fun setFatalError(errorCode: Int, errorMsg: String, positionMs: Long, speed : Float)

    /**
     * Clears the errored playback state.
     */
    @Suppress("unused")
    abstract fun clearFatalError()

    @Suppress("unused")
    abstract fun clearPendingPlayFromMediaId()

    abstract fun setMediaSessionMetaData(context: Context, factory: ImageRequestFactory, playerNotificationData: PlayerNotificationData)

    /**
     * Retrieve the current token for this session.
     */
    abstract fun getSessionToken(): MediaSessionCompat.Token

    abstract val queue: List<MediaSessionCompat.QueueItem>
    abstract var playbackState: PlaybackStateCompat
    /**
     * Null means no play-from-media-id request is waiting.
     */
    abstract var pendingPlayFromMediaId: String?

    abstract var mediaSessionCustomActionProvider: CustomActionProvider?

    abstract fun getController(): MediaControllerCompat

    /**
     * setActive and setInactive take the player whose state the session should follow or release.
     */
    abstract fun setActive(player: ServicePlayer)

    abstract fun setInactive(player: ServicePlayer)

    abstract fun play()

    abstract fun pause()

    abstract fun stop()

    abstract fun skipToPrevious()

    abstract fun skipToNext()

    abstract fun rewind()

    abstract fun fastForward()

    abstract fun setMediaSessionCallback(callback: MediaSessionCompat.Callback)
}
