/*
 * Sorts playback failures into kinds, each wrapping the causing exception.
 */
package ad.playback

/**
 * Sealed, so a when over the five subclasses needs no else branch.
 */
sealed class PlaybackError(open val error: Exception) {
    data class Timeout(override val error: Exception) : PlaybackError(error)
    data class MediaFileDisplayError(override val error: Exception) : PlaybackError(error)
    data class MediaFileNotSupported(override val error: Exception) : PlaybackError(error)
    data class FileNotFound(override val error: Exception) : PlaybackError(error)
    data class GeneralError(override val error: Exception) : PlaybackError(error)
}
