package app.media

import com.renvolia.framework.base.player.AIMPlayerEvent

/**
 * Receives the events a player dispatches: state changes, errors, progress and the like.
 */
fun interface PlayerEventListener {

    fun playerEventReceived(event: AIMPlayerEvent)
}
