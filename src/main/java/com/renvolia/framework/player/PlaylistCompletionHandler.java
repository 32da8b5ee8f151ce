/*
 * Callback run when a playlist finishes loading: it reports a load failure to the shared Player
 * and then moves playback on. It keeps the PlaylistHelper that supplies the next item and the
 * MediaPlayer2 that is passed to playStream along with that item.
 */
package com.renvolia.framework.player;

import android.content.Context;
import android.os.Bundle;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.base.player.ErrorCode;
import com.renvolia.framework.player.common.playlist.PlaylistCompleteListener;
import com.renvolia.framework.player.common.playlist.PlaylistHelper;

import app.media.MediaItem;
import app.media.MediaPlayer2;
import app.media.Playlist;

public final class PlaylistCompletionHandler implements PlaylistCompleteListener {

    public final PlaylistHelper playlistHelper;
    public final MediaPlayer2 itemSource;

    public PlaylistCompletionHandler(final PlaylistHelper playlistHelper, final MediaPlayer2 itemSource) {
        this.playlistHelper = playlistHelper;
        this.itemSource = itemSource;
    }

    @Override
    public final void onComplete(final Playlist playlist, final Throwable error) {
        // On failure, posts an ERROR event with unknown state and source. The event carries the
        // PLAYLIST_PARSE_ERROR code and a localized message, or a null message if the player has
        // no context.
        if (error != null) {
            final Bundle data = new Bundle();
            data.putInt("error_code", ErrorCode.PLAYLIST_PARSE_ERROR.getValue());
            final Player player = Player.INSTANCE;
            Context context = player.getContext();
            data.putString("error_message", context != null ? context.getString(PlayerStringIds.playlist_parse_error) : null);
            player.playerEventReceived(new AIMPlayerEvent(this, AIMPlayerEvent.PlayerEvent.ERROR, AIMPlayerEvent.PlaybackState.UNKNOWN, com.renvolia.framework.base.player.SourceType.UNKNOWN, data));
        }
        // get the next item
        final MediaItem nextItem = this.playlistHelper.getNextItem();
        // This runs after an error as well, so a failed playlist still moves on to the helper's
        // next item; when no next item is left, the player is stopped.
        if (nextItem != null) {
            Player.INSTANCE.playStream(nextItem, this.itemSource);
        } else {
            Player.INSTANCE.stop();
        }
    }

}
