package com.renvolia.framework.adverts.aim.view

import kotlinx.coroutines.channels.ReceiveChannel

// Closes the banner advert each time the ticker channel fires
internal class BannerAdvertCloseLoop(private val channel: ReceiveChannel<Unit>, private val view: AIMBannerAdView){
    /**
     * The loop ends only when the channel is cancelled or closed; until then every tick calls
     * closeAdvert again.
     */
    suspend fun run() {
        for (e in channel)
            view.closeAdvert()
    }
}
