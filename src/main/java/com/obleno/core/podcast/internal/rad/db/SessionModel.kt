package com.obleno.core.podcast.internal.rad.db

/**
 * A listening session of one podcast (row of `sessions`): its id, when it started and when an
 * event was last read in it.
 */
class SessionModel(
    @JvmField var podcastUrl: String?,
    @JvmField var sessionId: String?,
    @JvmField var timestamp: Long,
    @JvmField var lastread: Long
) {
    var startTimestamp: Long
        get() = timestamp
        set(value) { timestamp = value }

    var lastTimestamp: Long
        get() = lastread
        set(value) { lastread = value }
}
