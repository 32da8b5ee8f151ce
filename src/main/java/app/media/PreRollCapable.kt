package app.media

import com.renvolia.framework.base.player.Player

/**
 * Told by the route provider of the events of the current route and when the route changes, or
 * should pause or stop.
 */
interface PreRollCapable : PlayerEventListener {

    fun onRouteChange(newRoute: Player, previousRoute: Player?, shouldPlay: Boolean)

    fun routeShouldPause(route: Player)

    fun routeShouldStop(route: Player)
}
