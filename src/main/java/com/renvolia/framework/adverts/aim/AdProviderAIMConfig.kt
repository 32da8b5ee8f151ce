/*
 * Holds what the AIM advert provider needs on top of the AdvertConfig2 base: a lifecycle
 * controller, advert feed config, image request factory and player. Only the lifecycle manager is
 * fixed when the object is built.
 */
package com.renvolia.framework.adverts.aim

import app.ads.AdvertConfig2
import app.callbacks.AppController2
import app.feed2.FeedConfig
import app.image2.ImageRequestFactory
import com.renvolia.framework.base.player.ServicePlayer

/**
 * AIM advert provider configurations. (Extends the generic Advert provider configurations.)
 */
class AdProviderAIMConfig(val lifecycleManager: AppController2?, var advertFeedConfig: FeedConfig?, var imageRequestFactory: ImageRequestFactory?, var player: ServicePlayer?) :
    AdvertConfig2() {

    /**
     * The shared default starts with every dependency null, so readers must handle null until
     * these are assigned.
     */
    companion object {
        /**
         * Default Ad provider config
         */
        var defaultConfig: AdProviderAIMConfig = AdProviderAIMConfig(lifecycleManager = null, imageRequestFactory = null, advertFeedConfig = null, player = null)
    }

}
