package app.media

/**
 * One entry of a [Playlist]: a stream with the title and length the playlist gives it (length -1
 * when unknown).
 */
interface PlaylistItem : MediaItem {

    val title: String?

    val length: Long
}
