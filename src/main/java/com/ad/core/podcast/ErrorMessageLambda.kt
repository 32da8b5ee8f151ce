/*
 * When invoked, wraps the stored message in an Error and delivers it to each manager item's
 * onError.
 */
package com.ad.core.podcast

import manager.AdPodcastManager

internal class ErrorMessageLambda(private val source: AdPodcastManager, private val message: String) {
    operator fun invoke() {
    source.items.forEach {
        it.onError(Error(message))
    }
    }
}
