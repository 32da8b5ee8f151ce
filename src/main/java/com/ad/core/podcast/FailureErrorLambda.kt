/*
 * When invoked, builds an Error from the playback failure's error field and passes it to onError
 * on every item of the manager.
 */
package com.ad.core.podcast

import manager.AdPodcastManager
import ad.playback.PlaybackError

internal class FailureErrorLambda(private val source: AdPodcastManager, private val failure: PlaybackError) {
    operator fun invoke() {
        source.items.forEach {
            it.onError(Error(failure.error))
        }
    }
}
