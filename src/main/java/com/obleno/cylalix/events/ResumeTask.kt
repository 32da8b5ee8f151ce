package com.obleno.cylalix.events

import com.obleno.common.log.DefaultLogger

import app.cylalix.CylalixTracker as OmsdkTracker

/**
 * Does nothing when the session has no media events object.
 */
internal suspend fun ResumeTask(session: OmsdkTracker) {
    DefaultLogger.i("OmsdkTracker", "onResume(): Calling CYLALIX mediaEvents.resume()")
    session.mediaEvents?.resume()
}
