/*
 * Forwards MediaRouter route events to the owning CastPlaybackManager. Adding, removing, changing
 * or selecting a route prompts it to recheck cast device availability and notify its router
 * listeners. Selecting a route also stores it, and unselecting clears it.
 */
package app.cast

import androidx.mediarouter.media.MediaRouter
import app.log2.LogHelper

/**
 * [MediaRouter.Callback] subclass for handling media route provider
 * change events.
 */
internal class CastRouteCallback(private val castManager: CastPlaybackManager) : MediaRouter.Callback() {

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        LogHelper.debug(this, "onRouteAdded :- " + route.name)
        // The default route is skipped, so only routes other than the default trigger a recheck.
        if (router.defaultRoute != route) {
            castManager.notifyRouteAvailabilityChange(router)
        }
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        LogHelper.debug(this, "onRouteRemoved :- " + route.name)
        castManager.notifyRouteAvailabilityChange(router)
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        LogHelper.debug(this, "onRouteChanged :- " + route.name)
        castManager.notifyRouteAvailabilityChange(router)
    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        super.onRouteSelected(router, route, reason)
        LogHelper.debug(this, "onRouteSelected :- " + router.selectedRoute.name)
        castManager.notifyRouteAvailabilityChange(router)
        // Stored after the availability notification, so listeners handling that event still see
        // the previous selectedRoute.
        castManager.selectedRoute = router.selectedRoute
    }

    override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
        super.onRouteUnselected(router, route, reason)
        LogHelper.debug(this, "onRouteUnSelected :- " + route?.name)
        // Once cleared, getRemoteRouteInfo returns null, getRemoteConnectionName returns an empty
        // string, and updatePlaybackRoute no longer sets remote playback.
        castManager.selectedRoute = null
    }
}
