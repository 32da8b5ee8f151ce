package app.media

import app.ads.AdvertConfig
import app.analytics4.AnalyticsTracker
import app.callbacks.AppController2
import app.image2.ImageRequestFactory
import com.renvolia.framework.base.player.PlayerMarker
import equalizer.EqualizerPlayer

/**
 * Configuration of player handling
 */
open class PlayerConfig(

    /**
     * The maximum number of load errors to allow before failing permanently
     */
    open var maxLoadErrors: Int = DEFAULT_MAX_LOAD_ERRORS,


    /**
     * The timeout period when failing to retry, if -1 retry will never timeout
     */
    open var retryTimeout: Long = DEFAULT_RETRY_TIMEOUT,


    /**
     * The forward seek interval in ms
     */
    open var seekForwardIntervalMs: Long = DEFAULT_SEEK_INTERVAL,


    /**
     * The backward seek interval in ms
     */
    open var seekBackwardIntervalMs: Long = DEFAULT_SEEK_INTERVAL,

    open var imageRequestFactory: ImageRequestFactory?,
    open var analytics: AnalyticsTracker?,

    playerProviderRouter: PlayerProviderRouter,

    defaultPlayerNotificationDetailProvider: PlayerNotificationDetailProvider? = null,

    equalizeManager: EqualizerPlayer? = null,

    wearableController: PlayerMarker? = null,

    open var advertConfig: AdvertConfig?,

    /**
     * Activity intent to pass to notification builder
     */
    open val notifPendingIntentClass: Class<*>? = null,
    /**
     * Color for notifications
     *
     */
    open val notifColorStr: String? = null,
    /**
     * Media button configuration for notifications
     */
    open val notifMediaButtonConfig: MediaButtonProvider? = null,
    open val dismissibleNotifications: Boolean = true,

    open val lifecycleManager: AppController2?

) {

    /**
     * Kept as a mutable property so the router can be swapped after construction.
     */
    open var playerProviderRouter: PlayerProviderRouter = playerProviderRouter

    // not retained, always reports null
    open var defaultPlayerNotificationDetailProvider: PlayerNotificationDetailProvider?
        get() = null
        set(value) {}

    /**
     * The constructor parameter is spelled equalizeManager but stored under equalizerManager.
     */
    open var equalizerManager: EqualizerPlayer? = equalizeManager

    // not retained, always reports null
    open var wearableController: PlayerMarker?
        get() = null
        set(value) {}

    companion object {
        /**
         * Default allows two load errors before failing permanently.
         */
        const val DEFAULT_MAX_LOAD_ERRORS = 2
        /**
         * A value of -1 means retrying never times out.
         */
        const val DEFAULT_RETRY_TIMEOUT: Long = -1 // no retry timeout
        /**
         * Default seek step in each direction is 10000 ms, that is 10 seconds.
         */
        const val DEFAULT_SEEK_INTERVAL: Long = 10000 // 10s
    }
}
