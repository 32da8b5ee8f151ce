/*
 * Keeps an M3U playlist in memory as a mutable list of items, which each expose their fields
 * through the PlaylistItem interface. Items are added to the internal list, and callers read the
 * same list back through getPlaylistItems.
 */
package com.renvolia.framework.player.common.playlist.m3u

import app.media.Playlist
import app.media.PlaylistItem
import java.io.Serializable

class M3uPlaylist : Playlist {

    /**
     * getPlaylistItems returns this same list, not a copy, so items added later are visible to
     * callers.
     */
    internal val playlistItems: ArrayList<M3UItem> = ArrayList()

    override fun getPlaylistItems(): List<PlaylistItem> = playlistItems

    data class M3UItem(
            var channelName: String? = null,
            var duration: Long = -1,
            var streamUrl: String? = null,
            var type: String? = null,
            var logoUrl: String? = null,
            var groupTitle: String? = null,
            var dlnaExtras: String? = null,
            var plugin: String? = null,
            var persistPlaybackPosition: Boolean = false,
            var theExtras: HashMap<String, Serializable> = HashMap(),
            var hasFailed: Boolean = false,
    ) : PlaylistItem {

        override var errorMessage: String? = null
            private set
        override var errorCode: Int? = null
            private set

        override val title get() = channelName
        override val mediaUrl get() = streamUrl
        override val mimeType get() = type
        override val length get() = duration
        override val extras get() = theExtras
        override fun hasFailed() = hasFailed
        /**
         * Sets all three fields on each call, so passing false with null values clears an earlier
         * code and message.
         */
        override fun setFailed(hasFailed: Boolean, errorCode: Int?, errorMessage: String?) {
            this.hasFailed = hasFailed
            this.errorCode = errorCode
            this.errorMessage = errorMessage
        }

        override fun shouldPersistPlaybackPosition() = persistPlaybackPosition

        /**
         * Returns true for every item, whatever its fields hold.
         */
        override fun shouldProducePlaylist() = true

    }

}
