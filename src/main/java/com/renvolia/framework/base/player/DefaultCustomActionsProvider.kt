/*
 * Builds the custom actions a media session shows for a player. When the given player reports it
 * can seek, the list holds a rewind action and then a fast-forward action, each with a localized
 * label and an icon. When the player is null or cannot seek, the list is empty.
 */
package com.renvolia.framework.base.player

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import app.generated.StringIds
import app.resources5.DrawableResources as SupportDrawableIds
import app.media.MediaPlayer2

/**
 * Default implementation of media session custom actions
 */
open class DefaultCustomActionsProvider : CustomActionProvider {
    /**
     * Marked final, so subclasses of this open class inherit this list unchanged.
     */
    final override fun getCustomActions(
        context: Context,
        playbackState: AIMPlayerEvent.PlaybackState,
        position: Long,
        speed: Float,
        isPlaying: Boolean,
        isBuffering: Boolean,
        mediaPlayer: MediaPlayer2?
    ): List<PlaybackStateCompat.CustomAction> {
        val actions = mutableListOf<PlaybackStateCompat.CustomAction>()
        // The `== true` check treats a null player the same as one that cannot seek.
        if (mediaPlayer?.canSeek() == true) {
            // Both actions share this one empty Bundle as their extras.
            val extras = Bundle()
            actions += PlaybackStateCompat.CustomAction.Builder(
                ".action.AIM_REWIND",
                context.getString(StringIds.media_session_custom_action_name_rewind),
                SupportDrawableIds.rewind
            ).setExtras(extras).build()
            actions += PlaybackStateCompat.CustomAction.Builder(
                ".action.AIM_FAST_FORWARD",
                context.getString(StringIds.media_session_custom_action_name_fast_forward),
                SupportDrawableIds.fast_forward
            ).setExtras(extras).build()
        }
        return actions
    }
}
