package com.renvolia.framework.player

import com.renvolia.framework.player.MediaService

/**
 * Calls every registered listener in list order with the new service.
 */
internal suspend fun notifyServiceChanged(mediaService: MediaService) {

    Player.serviceChangeListeners.forEach { callback ->
        callback.onServiceChanged(mediaService)
    }

}
