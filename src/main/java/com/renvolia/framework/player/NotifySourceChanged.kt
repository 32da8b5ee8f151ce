/*
 * Tells each service-change listener that the playing source has changed.
 */
package com.renvolia.framework.player

import app.media.MediaPlayer2

internal suspend fun notifySourceChanged(mediaPlayer: MediaPlayer2) {

    Player.serviceChangeListeners.forEach { callback ->
        callback.onSourceChanged(mediaPlayer)
    }

}
