/*
 * Wraps a single item in a Playlist, for callers that expect a list. The item is a data class
 * holding the URL, MIME type, persistence flag and extras, plus failure state that changes only
 * through setFailed.
 */
package app.playlist

import app.media.Playlist
import app.media.PlaylistItem
import java.io.Serializable

class SinglePlaylist(item: DefaultPlaylistItem) : Playlist {

    private val items = ArrayList<PlaylistItem>()

    init {
        items.add(item)
    }

    /**
     * Returns the backing list itself, not a copy, and it holds exactly the one item passed to the
     * constructor.
     */
    override fun getPlaylistItems(): List<PlaylistItem> {
        return items
    }

    /**
     * Equality and copy cover only the constructor fields, so errorCode and errorMessage in the
     * body are not part of equals or hashCode.
     */
    data class DefaultPlaylistItem(
        var streamUrl: String,
        var mType: String?,
        var persistPlaybackPosition: Boolean=false,
        var theExtras: HashMap<String, Serializable> = HashMap(),
        var hasFailed: Boolean = false
    ): PlaylistItem {
        override val mediaUrl: String get() {
            return streamUrl
        }

        override val mimeType: String? get() {
            return mType
        }

        override val title: String? get() {
            return null
        }

        override val length: Long get() {
            return -1
        }

        override fun hasFailed(): Boolean {
            return hasFailed
        }

        /**
         * Both error fields can be written only through setFailed, which sets them together with
         * hasFailed; calling it with false and nulls clears all three.
         */
        override var errorCode: Int? = null
            private set
        override var errorMessage: String? = null
            private set

        override fun setFailed(hasFailed: Boolean, errorCode: Int?, errorMessage: String?) {
            this.hasFailed = hasFailed
            this.errorCode = errorCode
            this.errorMessage = errorMessage
        }

        override val extras: HashMap<String, Serializable> get() {
            return theExtras
        }

        override fun shouldPersistPlaybackPosition(): Boolean {
            return persistPlaybackPosition
        }

        /**
         * Always true for this item type.
         */
        override fun shouldProducePlaylist(): Boolean {
            return true
        }

    }
}
