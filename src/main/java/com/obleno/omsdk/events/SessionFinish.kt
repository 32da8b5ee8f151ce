package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger
import app.omsdk.OmsdkTracker

/**
 * Body of `OmsdkTracker.shutdown()`: finishes the ad session, if there is one, marks
 * the tracker as finished and clears the wrapped media events.
 */
class SessionFinish(private val tracker: OmsdkTracker) {

    operator fun invoke() {
        DefaultLogger.d("CylalixTracker", "shutdown(): Calling CYLALIX adSession.finish()")
        // The finish log is written before finish() is called, and both are skipped when there is
        // no ad session.
        tracker.adSession?.apply {
            tracker.logSessionFinish()
            finish()
        }
        // The finished flag and clearing the wrapped media events run even when there was no ad
        // session.
        tracker.isFinished = true
        tracker.mediaEvents?.mediaEvents = null
    }
}
