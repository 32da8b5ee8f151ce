/*
 * Starts tracking on the given tracker, which is imported here under an alias.
 */
package com.obleno.omsdk.tracking

import app.omsdk.OmsdkTracker as TrackingController

internal suspend fun StartTrackingTask(omsdkTracker: TrackingController) {
    omsdkTracker.startTracking()
}
