/*
 * Maps a 0 to 10 session volume scale onto a media route's own volume range, sending each change
 * to the route and recording the step it set.
 */
package com.renvolia.framework.player

import androidx.mediarouter.media.MediaRouter
import media.session.RemoteRoute

// 2 selects absolute volume control.
class RouteVolumeProvider(private val routeInfo: MediaRouter.RouteInfo) :
    RemoteRoute(2, STEPS, 0, null) {

    /**
     * Integer division: a route maximum of 25 gives a step of 2, so step 10 requests 20, not 25.
     */
    private val volumeStep = routeInfo.volumeMax / STEPS

    override fun onAdjustVolume(delta: Int) {
        // The result is kept within 0 to STEPS.
        val routeVolume = (currentVolume + delta).coerceIn(0, STEPS)
        val volume = routeVolume * volumeStep
        routeInfo.requestSetVolume(volume)
        currentVolume = routeVolume
    }

    override fun onSetVolumeTo(volume: Int) {
        val routeVolume = volume * volumeStep
        routeInfo.requestSetVolume(routeVolume)
        currentVolume = volume
    }

    companion object {
        const val STEPS = 10
    }
}
