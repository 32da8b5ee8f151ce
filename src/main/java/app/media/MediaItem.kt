package app.media

import java.io.Serializable
import media.Bearer

/**
 * A stream played from a URL.
 */
interface MediaItem : Bearer {

    val mediaUrl: String?

    val extras: HashMap<String, Serializable>

    /**
     * Whether the stream may be read as a playlist (HLS, M3U, PLS) rather than played as it is.
     */
    fun shouldProducePlaylist(): Boolean
}
