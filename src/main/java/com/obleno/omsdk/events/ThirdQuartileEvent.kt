package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger
import app.omsdk.OmsdkTracker

/**
 * Body of `OmsdkTracker.onThirdQuartile()`: logs the call and reports the third
 * quartile to the tracker's media events, if there are any.
 */
class ThirdQuartileEvent(private val tracker: OmsdkTracker) {

    operator fun invoke() {
        DefaultLogger.i(
            "CylalixTracker", "onThirdQuartile(): Calling CYLALIX mediaEvents.thirdQuartile()")
        // When there are no media events the quarter is dropped silently; the log line above is
        // still written either way.
        tracker.mediaEvents?.thirdQuartile()
    }
}
