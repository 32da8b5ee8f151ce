/*
 * Reacts to player events by asking every widget class recorded by PlayerWidget4x2 to refresh, but
 * only for PLAYBACK events; every other event is ignored.
 */
package com.renvolia.framework.player.widget

import app.media.PlayerEventListener
import com.renvolia.framework.base.player.AIMPlayerEvent

class PlaybackEventListener : PlayerEventListener {
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        when (evt.event) {
            AIMPlayerEvent.PlayerEvent.PLAYBACK -> PlayerWidget4x2.triggerUpdateForClasses()

            else -> {}
        }
    }

}
