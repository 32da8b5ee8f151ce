/*
 * Bundles the player, media-session callback, image request factory, analytics tracker, lifecycle
 * controller and lock-screen settings used for player setup. Every property is open so subclasses
 * can override it, and only imageRequestFactory and analytics are mutable.
 */
package app.player5

import app.analytics4.AnalyticsTracker
import app.callbacks.AppController2
import app.image2.ImageRequestFactory
import com.renvolia.framework.base.player.AIMPlayer
import com.renvolia.framework.base.player.PlayerMediaSessionCallback

open class PlayerConfig(open val player: AIMPlayer?,
                   open val mediaSessionHandler: PlayerMediaSessionCallback?,
                   open var imageRequestFactory: ImageRequestFactory?,
                   open var analytics: AnalyticsTracker?,
                   open val lifecycleManager: AppController2?,
                   open val lockAppWhenRunning: Boolean,
                   open val lockscreenActivityClass: Class<*>) {

    companion object {

    }

}
