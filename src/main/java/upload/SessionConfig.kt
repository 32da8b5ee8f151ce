package upload

/**
 * Listening sessions: a session id is reused for events within this many ms of the session start.
 */
object SessionConfig {
    const val SESSION_TIMEOUT: Long = 30 * 60 * 1000L
}
