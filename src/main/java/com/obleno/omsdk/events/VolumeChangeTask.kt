/*
 * Passes a new volume straight to the session's handleVolumeChange.
 */
package com.obleno.omsdk.events

import app.omsdk.OmsdkTracker

internal suspend fun VolumeChangeTask(session: OmsdkTracker, volume: Float) {
    session.handleVolumeChange(volume)
}
