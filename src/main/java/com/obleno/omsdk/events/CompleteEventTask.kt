/*
 * Logs and forwards the completion media event; nothing is sent when the session has no
 * mediaEvents.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

internal suspend fun CompleteEventTask(session: OmsdkTracker) {
    DefaultLogger.i("OmsdkTracker", "onComplete(): Calling CYLALIX mediaEvents.complete()")
    session.mediaEvents?.complete()
}
