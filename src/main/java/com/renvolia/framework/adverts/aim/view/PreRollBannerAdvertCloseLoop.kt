package com.renvolia.framework.adverts.aim.view

import kotlinx.coroutines.channels.ReceiveChannel

// Closes the pre-roll banner advert each time the ticker channel fires
internal class PreRollBannerAdvertCloseLoop(private val channel: ReceiveChannel<Unit>, private val view: AIMPreRollBannerAdView){
    /**
     * Runs until the ticker channel is cancelled or closed, so closeAdvert may be called on every
     * tick.
     */
    suspend fun run() {
        for (e in channel)
            with(view) { closeAdvert() }
    }
}
