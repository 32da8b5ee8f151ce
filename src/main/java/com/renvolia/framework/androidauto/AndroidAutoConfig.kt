/*
 * Bundles the player, media session callback, image request factory, analytics tracker and
 * lifecycle controller for Android Auto, and passes them unchanged to PlayerConfig. By default it
 * locks the app while running and uses AndroidAutoLockScreenActivity as the lock screen.
 */
package com.renvolia.framework.androidauto

import app.analytics4.AnalyticsTracker
import app.callbacks.AppController2
import app.image2.ImageRequestFactory
import app.player5.PlayerConfig
import com.renvolia.framework.androidauto.view.activity.androidautolockscreen.AndroidAutoLockScreenActivity
import com.renvolia.framework.base.player.AIMPlayer
import com.renvolia.framework.base.player.PlayerMediaSessionCallback

class AndroidAutoConfig(override val player: AIMPlayer?,
                        override val mediaSessionHandler: PlayerMediaSessionCallback?,
                        override var imageRequestFactory: ImageRequestFactory?,
                        override var analytics: AnalyticsTracker? = null,
                        override val lifecycleManager: AppController2?,
                        override val lockAppWhenRunning: Boolean = true,
                        override val lockscreenActivityClass: Class<*> = AndroidAutoLockScreenActivity::class.java)
    : PlayerConfig(player,
        mediaSessionHandler,
        imageRequestFactory,
        analytics,
        lifecycleManager,
        lockAppWhenRunning,
        lockscreenActivityClass) {
    companion object {
        /**
         * Built with every nullable dependency set to null, so only the lock flag and lock screen
         * class carry real values.
         */
        val defaultConfig: AndroidAutoConfig = AndroidAutoConfig(null, null, null, null, null)
    }
}
