package app.media;

import java.util.List;

/**
 * The items that a playlist file (PLS, M3U) or a single stream URL gives, in playing order.
 */
public interface Playlist {

    List<PlaylistItem> getPlaylistItems();
}
