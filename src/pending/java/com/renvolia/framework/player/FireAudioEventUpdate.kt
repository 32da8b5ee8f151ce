package com.renvolia.framework.player

import com.renvolia.framework.base.player.AIMPlayerEvent

/**
 * Listeners are updated first, then analytics, which runs only when a tracker is configured.
 */
internal suspend fun updateForAudioEvent(evt: AIMPlayerEvent) {

    Player.updateAudioListenersForEvent(evt)
    Player.config.analytics?.let { tracker ->
        Player.updateAnalyticsForEvent(evt, tracker)
    }

}
