/*
 * Stateless mapping helpers for MediaSessionHandler: they turn the player's PlaybackState and
 * capability flags into a PlaybackStateCompat action bitmask and state code, and turn
 * PlayerNotificationData into session metadata.
 */
package com.renvolia.framework.player.common.mediasession

import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import com.renvolia.framework.base.player.PlayerNotificationData

internal class MediaSessionHelper {

    /**
     * Starts from the search actions and ORs in the rest; skip actions need canSkip as well as a
     * neighbour. For example, PAUSED with canPause true, hasPrevious true and canSkip false gives
     * play from search, prepare from search and play.
     */
    fun getActionsForState(
        playbackState: PlaybackState,
        canPause: Boolean,
        hasNext: Boolean,
        hasPrevious: Boolean,
        canSkip: Boolean,
    ): Long {
        var actions = getDefaultActions()

        // Next and previous setting.
        if (hasNext && canSkip) actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        if (hasPrevious && canSkip) actions =
            actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

        // Play and pause setting.
        actions = if (canPause) {
            if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING) {
                actions or PlaybackStateCompat.ACTION_PAUSE
            } else {
                actions or PlaybackStateCompat.ACTION_PLAY
            }
        } else {
            // When pausing is unsupported, stop is also offered during playback. For example,
            // PLAYING with canPause false, hasNext true and canSkip true gives search, prepare,
            // next and stop.
            if (playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.BUFFERING) {
                actions or PlaybackStateCompat.ACTION_STOP
            } else {
                actions or PlaybackStateCompat.ACTION_PLAY
            }
        }

        return actions
    }

    /**
     * These two search actions are present in every mask this class builds and in the initial
     * session state.
     */
    fun getDefaultActions(): Long = PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH

    /**
     * A missing title or text becomes "-", and each is written to both a display key and the title
     * or artist key; a null art URI is stored as null and duration is copied as given.
     */
    fun getMediaSessionMetaData(detail: PlayerNotificationData, albumArtUri: Uri?): MediaMetadataCompat {
        val builder = MediaMetadataCompat.Builder()

        builder.putString(
            MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
            detail.messageTitle ?: "-"
        )

        builder.putString(
            MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
            detail.messageText ?: "-"
        )
        builder.putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            detail.messageTitle ?: "-"
        )
        builder.putString(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            detail.messageText ?: "-"
        )
        builder.putString(
            MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
            albumArtUri?.toString()
        )

        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, detail.duration)

        return builder.build()
    }

    /**
     * Every PlaybackState value other than the three listed maps to STOPPED, which
     * setPlaybackState will not apply over an error state.
     */
    fun getSessionPlaybackState(playbackState: PlaybackState): Int = when (playbackState) {
        PlaybackState.PLAYING -> PlaybackStateCompat.STATE_PLAYING
        PlaybackState.PAUSED -> PlaybackStateCompat.STATE_PAUSED
        PlaybackState.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
        else -> PlaybackStateCompat.STATE_STOPPED
    }

}
