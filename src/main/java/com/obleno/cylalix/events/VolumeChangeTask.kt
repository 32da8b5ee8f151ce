package com.obleno.cylalix.events

import app.cylalix.CylalixTracker as OmsdkTracker

/**
 * The session decides how to handle and report the volume.
 */
internal suspend fun VolumeChangeTask(session: OmsdkTracker, volume: Float) {
    session.handleVolumeChange(volume)
}
