/*
 * A callable run when playback ends. It finishes an ad break if one is in progress; otherwise it
 * reports the current URL, if any, to each listener.
 */
package com.ad.core.streaming

import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

class FinishPlaybackLambda(private val adPlayer: AdPlaybackController) {
    suspend operator fun invoke() {
        if (adPlayer.adBreakInProgress) adPlayer.adBreakFinished()
        else adPlayer.currentUrl?.let { url -> adPlayer.listeners.forEach { it.didFinishPlayingUrl(adPlayer, url) } }
    }
}
