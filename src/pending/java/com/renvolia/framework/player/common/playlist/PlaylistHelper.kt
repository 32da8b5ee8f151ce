package com.renvolia.framework.player.common.playlist

import com.renvolia.framework.utils.extensions.ioTaskAsync
import dispatch.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.media.MediaItem
import app.media.MediaSource
import app.media.UrlTransformer as MediaUrlTransformer
import media.ParserProvider
import app.media.Playlist
import app.media.PlaylistItem

class PlaylistHelper {

    private var playlistItems: List<PlaylistItem>? = null
    private var playlistIndex = 0

    fun generatePlaylistForStream(
        stream: MediaItem,
        source: MediaSource,
        callback: PlaylistCompleteListener,
        interceptor: ParserProvider? = null,
        mediaURLTransformer: MediaUrlTransformer?
    ) {
        // Restart from the first item before the new parse; items from a previous playlist stay
        // until the parse finishes.
        playlistIndex = 0

        CoroutineScope(CoroutineDispatchers.dispatcher).launch {
            var playlist: Playlist? = null
            try {

                val task = ioTaskAsync {
                    playlist = PlaylistParsing.parseForPlaylist(
                        stream,
                        stream == source.getHQStream(),
                        interceptor,
                        mediaUrlTransformer = mediaURLTransformer,
                        scope = this
                    )
                }

                task.await()
                // A null playlist clears the items, so getNextItem returns null at once.
                playlistItems = playlist?.playlistItems

                // A null result is reported as an error, but the null playlist is still passed on.
                val err = if (playlist == null) Exception(
                    "Playlist for url (${stream.mediaUrl}) cannot be null"
                ) else null
                callback.onComplete(playlist, err)

            } catch (e: Exception) {
                // Any failure, including one thrown by the parse task, reaches the callback as a
                // null playlist with the exception.
                LogHelper.e(this, e, "Error parsing playlist for $stream")
                callback.onComplete(null, e)
            }
        }
    }

    /**
     * Returns items in order, one per call; past the end it returns null without advancing. A null
     * item at the current index still advances the index.
     */
    fun getNextItem(): MediaItem? = if (playlistIndex >= (playlistItems?.size
            ?: 0)
    ) null else playlistItems?.get(playlistIndex)
        .also { playlistIndex += 1 }

    fun reset() {
        playlistIndex = 0
    }

}
