package media

import app.media.PlaybackState

/**
 * Something that carries media to the player: its mime type, with the failure state of playing it
 * (see [PlaybackState]).
 */
interface Bearer : PlaybackState {

    val mimeType: String?
}
