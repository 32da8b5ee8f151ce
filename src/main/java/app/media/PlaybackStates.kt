package app.media

import android.support.v4.media.session.PlaybackStateCompat

/**
 * Media session playback states the player uses.
 */
object PlaybackStates {

    /**
     * The state of a session before anything has played: no state, at position 0.
     */
    val default: PlaybackStateCompat
        get() = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0L, 1.0f)
            .build()
}
