package com.renvolia.framework.base.player

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import app.media.MediaPlayer2

/**
 * Interface for providing custom actions for a media session.
 */
interface CustomActionProvider {

    /**
     * Returns the custom actions for the given player state.
     *
     * @param context The current context.
     * @param state The current playback state.
     * @param positionMs The current playback position in milliseconds.
     * @param speed The current playback speed.
     * @param showPause Should the pause icon be shown or not.
     * @param showStop Should the stop icon be shown or not.
     * @param player The current player [MediaPlayer2]` instance.
     *
     * @return List of available custom actions.
     */
    fun getCustomActions(context: Context,
                         state: PlaybackState,
                         positionMs: Long, speed: Float = 1f,
                         showPause: Boolean = false,
                         showStop: Boolean = false,
                         player: MediaPlayer2? = null): List<PlaybackStateCompat.CustomAction>
}
