/*
 * Records the resume value, then reruns the tracker's tracking call with null and returns its
 * result.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.LocationTracker

internal class TrackingCallContinuation(val locationTracker: LocationTracker) {
    var result: Any? = null
    suspend operator fun invoke(x: Any?): Any? {
        result = x
        return locationTracker.makeTrackingCallSuspendable(null)
    }
}
