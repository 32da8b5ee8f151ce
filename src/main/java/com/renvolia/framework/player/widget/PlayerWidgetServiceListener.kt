package com.renvolia.framework.player.widget

import app.media.MediaPlayer2
import app.media.MediaService
import app.media.ServiceChangeListener

/**
 * Redraws the player widgets when the player moves to another service or source.
 */
class PlayerWidgetServiceListener : ServiceChangeListener {
    override fun onServiceChanged(service: MediaService?) {
        PlayerWidget4x2.triggerUpdateForClasses()
    }

    override fun onSourceChanged(source: MediaPlayer2?) {
        PlayerWidget4x2.triggerUpdateForClasses()
    }
}
