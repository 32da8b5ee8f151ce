/*
 * Forwards the manager's current error, if any, to every item's onError. Returns Unit when
 * reported and null when there was no error.
 */
package com.ad.core.podcast

import manager.AdPodcastManager

internal class SourceErrorCheckThree(private val source: AdPodcastManager) {
    operator fun invoke(): Unit? {
        return source.error?.let { error ->
            source.items.forEach {
                it.onError(error)
            }
        }
    }
}
