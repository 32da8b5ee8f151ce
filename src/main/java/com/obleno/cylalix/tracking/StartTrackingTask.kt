package com.obleno.cylalix.tracking

import app.cylalix.CylalixTracker as TrackingController

/**
 * Hands off directly to the controller; this task adds no checks of its own.
 */
internal suspend fun StartTrackingTask(cylalixTracker: TrackingController) {
    cylalixTracker.startTracking()
}
