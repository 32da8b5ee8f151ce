/*
 * A callable that tells each listener of the stream manager about a playback error, wrapping
 * error.error in an Error.
 */
package com.ad.core.streaming

import ad.playback.PlaybackError
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

class ErrorNotificationLambda(private val adPlayer: AdPlaybackController, private val error: PlaybackError) {

    operator fun invoke() {

            adPlayer.listeners.iterator().forEach { listener -> listener.onError(adPlayer, Error(error.error)) }

    }
}
