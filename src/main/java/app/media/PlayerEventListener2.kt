package app.media

/**
 * Receives the progress a progress provider polls from the player: start time, position and
 * duration in ms, and the buffered share in percent.
 */
interface PlayerEventListener2 {

    fun onProgressUpdated(startMs: Long, positionMs: Long, durationMs: Long, bufferProgress: Int)
}
