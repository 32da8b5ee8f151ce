/*
 * When invoked, tells every item of the manager that a session started, passing the manager's
 * current playbackInfo.duration.
 */
package com.ad.core.podcast

import manager.AdPodcastManager

internal class DurationLambda(private val source: AdPodcastManager, private val value: Double) {
    operator fun invoke() {
        source.items.forEach {
            it.onSessionStarted(source.playbackInfo.duration)
        }
    }
}
