package com.obleno.common

/**
 * Player-side vocabulary of the ad SDK.
 */
interface AdPlayer {
    /** Playback status a player reports through status(). */
    enum class Status {
        UNKNOWN,
        INITIALIZED,
        BUFFERING,
        BUFFERING_FINISHED,
        PLAYING,
        PAUSED,
        FINISHED,
        FAILED
    }
}
