/*
 * Holds the tracks parsed from a PLS file as a Playlist. Each PlsTrackItem exposes its mutable
 * fields through the PlaylistItem properties and records failure state set through setFailed.
 */
package app.playlist2

import app.media.Playlist
import app.media.PlaylistItem
import java.io.Serializable

data class PlsPlaylist(val trackItems: List<PlsTrackItem>) : Playlist {
    override fun getPlaylistItems(): List<PlaylistItem?> {
        // Returns the backing list itself, so callers see the same PlsTrackItem objects the parser
        // filled.
        return trackItems
    }

    override fun toString(): String {
        return "PLSPlaylistItem(trackItems=$trackItems)"
    }


    /**
     * Fields are var so the parser can fill them line by line; fileLength stays -1 when no
     * parsable length was read.
     */
    data class PlsTrackItem(
        var fileUrl: String? = null,
        var mType: String? = null,
        var fileTitle: String? = null,
        var fileLength: Long = -1,
        var persistPlaybackPosition: Boolean = false,
        var theExtras: HashMap<String, Serializable> = HashMap(),
        var hasFailed: Boolean = false,
    ) : PlaylistItem {
        /**
         * Because these are declared in the body, they are left out of the data class equals,
         * hashCode and copy, and only setFailed changes them.
         */
        override var errorMessage: String? = null
            private set
        override var errorCode: Int? = null
            private set

        override val mediaUrl: String?
            get() = fileUrl

        override val mimeType: String?
            get() = mType

        override val title: String?
            get() = fileTitle

        override val length: Long
            get() = fileLength

        override val extras: HashMap<String, Serializable>
            get() = theExtras

        override fun shouldPersistPlaybackPosition(): Boolean {
            return persistPlaybackPosition
        }

        override fun shouldProducePlaylist(): Boolean {
            return true
        }

        override fun hasFailed(): Boolean {
            return hasFailed
        }

        override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
            hasFailed = failed
            this.errorCode = errorCode
            this.errorMessage = errorMessage
        }

        override fun toString(): String {
            return "PLSTrackItem(fileUrl=$fileUrl, mType=$mType, fileTitle=$fileTitle, fileLength=$fileLength, " +
                    "persistPlaybackPosition=$persistPlaybackPosition, theExtras=$theExtras, hasFailed=$hasFailed)"
        }
    }
}
