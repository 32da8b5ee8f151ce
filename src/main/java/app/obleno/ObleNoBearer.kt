/*
 * Media item that carries a URL, a MIME type and extras, and records failure state with its error
 * code and message.
 */
package app.obleno

import app.media.MediaItem
import java.io.Serializable

/**
 * The extras map is stored as given, so later changes the caller makes to it show up here;
 * position persistence is fixed at construction.
 */
class ObleNoBearer(override val mediaUrl: String?,
                    override val mimeType: String?,
                    theExtras: HashMap<String, Serializable> = hashMapOf(),
                    private val persistPlaybackPosition:Boolean = false,
                    private var failed:Boolean = false) : MediaItem {
    override val extras: HashMap<String, Serializable> = theExtras

    override fun hasFailed(): Boolean {
        return failed
    }

    override var errorMessage: String? = null
    override var errorCode: Int? = null
    override fun shouldPersistPlaybackPosition(): Boolean {
        return persistPlaybackPosition
    }

    /**
     * All three values are replaced together, so clearing the failure flag also overwrites any
     * earlier code and message.
     */
    override fun setFailed(failed: Boolean, errorCode: Int?, errorMessage: String?) {
        this.failed = failed
        this.errorCode = errorCode
        this.errorMessage = errorMessage
    }

    /**
     * Always true for this item type.
     */
    override fun shouldProducePlaylist():Boolean {
        return true
    }

    override fun toString(): String {
        return "ObleNoBearerIP(MediaUrl=" + mediaUrl + ", MimeType=" + mimeType + ", Extras=" + extras + ")"
    }
}
