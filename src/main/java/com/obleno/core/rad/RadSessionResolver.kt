/*
 * Resolves a session id for sessionKey from RadEventStore, saves either the updated row or a new
 * one, and hands the id to callback.
 */
package com.obleno.core.rad

import app.upload.RadEventStore
import upload.SessionConfig

import com.obleno.core.podcast.internal.rad.db.SessionModel

import java.util.UUID

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

// Reuses the stored session id while it is within the timeout, otherwise starts a new session.
suspend fun resolveSession(
    coroutineScope: CoroutineScope,
    sessionKey: String,
    callback: (String) -> Unit,
    timestamp: Long
) {
    val session = Ref.ObjectRef<String>()
    session.element = ""
    val sess = RadEventStore.getSession(sessionKey)
    if (sess != null) {
        // The comparison is strict: with a start of 1000 and timeout T, a timestamp of exactly
        // 1000+T counts as expired and gets a new id.
        if (timestamp < (sess.startTimestamp + SessionConfig.SESSION_TIMEOUT)) {
            session.element = sess.sessionId
        } else {
            session.element = UUID.randomUUID().toString()
            sess.startTimestamp = timestamp
            sess.sessionId = session.element
        }
        // lastTimestamp is updated in both branches, so the stored row records the latest call
        // whether the session was kept or renewed.
        sess.lastTimestamp = timestamp
        RadEventStore.updateSession(sess)
    } else {
        session.element = UUID.randomUUID().toString()
        RadEventStore.insertSession(SessionModel(sessionKey, session.element, timestamp, timestamp))
    }
    callback.invoke(session.element)
}
