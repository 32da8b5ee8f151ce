package com.renvolia.framework.player

import app.media.MediaService

/**
 * Calls every registered listener in list order with the new service.
 */
internal suspend fun notifyServiceChanged(mediaService: MediaService) {

    Player.serviceChangeListeners.forEach { callback ->
        callback.onServiceChanged(mediaService)
    }

}
