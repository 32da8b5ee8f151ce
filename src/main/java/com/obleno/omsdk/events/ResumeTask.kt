/*
 * Logs and forwards a resume media event, doing nothing further when mediaEvents is null.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

internal suspend fun ResumeTask(session: OmsdkTracker) {
    DefaultLogger.i("OmsdkTracker", "onResume(): Calling CYLALIX mediaEvents.resume()")
    session.mediaEvents?.resume()
}
