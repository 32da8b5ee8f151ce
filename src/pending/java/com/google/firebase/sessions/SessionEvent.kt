package com.google.firebase.sessions

/**
 * A session event with its session data and application info.
 */
data class SessionEvent(
    val eventType: EventType,
    val sessionData: SessionData,
    val applicationInfo: ApplicationInfo,
)
