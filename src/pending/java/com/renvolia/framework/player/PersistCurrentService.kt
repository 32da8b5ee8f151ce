package com.renvolia.framework.player

import app.log2.warn
import app.media.MediaService
import com.google.gson.JsonParseException

/**
 * A non-null service is stored as LastKnownService; null clears the stored entry. Does nothing
 * without player settings.
 */
internal suspend fun persistCurrentService(mediaService: MediaService?) {

    Player.playerSettings?.let { settings ->

        mediaService
            ?.let {
                try {
                    LastKnownService(it).saveToSettings(
                        settings
                    )
                } catch (ignore: JsonParseException) {
                    warn(
                        settings,
                        "Could not persist last played service, did you forget to register a subtype?"
                    )
                }

            }
            ?: run {
                LastKnownService.clear(settings)
            }
    }

}
