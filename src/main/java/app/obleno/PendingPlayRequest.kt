/*
 * Holds the four arguments of a play call so it can run later; instances compare equal by all
 * fields.
 */
package app.obleno

import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService

data class PendingPlayRequest(
    val bearer: MediaItem,
    val source: MediaPlayer2,
    val service: MediaService,
    val startPosition: Long
)
