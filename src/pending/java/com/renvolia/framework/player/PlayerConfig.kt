package com.renvolia.framework.player

import app.ads.AdvertConfig
import app.analytics4.AnalyticsTracker
import app.cast.CastPlaybackManager
import app.callbacks.AppController2
import app.image2.ImageRequestFactory
import app.media.UrlTransformer as BearerMediaUrlTransformer
import app.media.PlayerNotificationDetailProvider as DefaultPlayerNotificationDetailProvider
import app.media.MediaButtonProvider as NotifMediaButtonConfig
import app.media.PlayerProviderRouter
import app.media.PlaylistInterceptor
import app.media.SkipBehaviour
import app.resources5.DefaultPlayerListener
import app.resources5.DefaultSkipStrategy
import app.resources5.StreamSelectionListener
import com.renvolia.framework.base.player.PlayerMarker
import equalizer.EqualizerPlayer

/**
 * Values passed here go both to the base config and to these overrides; the three properties below
 * ignore what the constructor received.
 */
class PlayerConfig(
    override var maxLoadErrors: Int = 2,
    override var retryTimeout: Long = -1L,
    override var seekForwardIntervalMs: Long = 10000L,
    override var seekBackwardIntervalMs: Long = 10000L,
    override var imageRequestFactory: ImageRequestFactory? = null,
    override var analytics: AnalyticsTracker? = null,
    defaultPlayerNotificationDetailProvider: DefaultPlayerNotificationDetailProvider? = null,
    override var equalizerManager: EqualizerPlayer? = null,
    val ipStreamSelectBehaviour: StreamSelectionListener = DefaultPlayerListener(),
    override var playerProviderRouter: PlayerProviderRouter,
    override val notifPendingIntentClass: Class<*>? = null,
    override val notifColorStr: String? = null,
    override val notifMediaButtonConfig: NotifMediaButtonConfig? = null,
    override val dismissibleNotifications: Boolean = true,
    playlistInterceptor: PlaylistInterceptor? = null,
    wearableController: PlayerMarker?  = null,
    override var advertConfig: AdvertConfig? = null,
    var languageStrings: PlayerLanguageStrings = PlayerLanguageStrings(),
    var bearerMediaURLTransformer: BearerMediaUrlTransformer? = null,
    var skipBehaviour: SkipBehaviour = DefaultSkipStrategy(),
    override var lifecycleManager: AppController2?
): app.media.PlayerConfig(
    maxLoadErrors = maxLoadErrors,
    retryTimeout = retryTimeout,
    seekForwardIntervalMs = seekForwardIntervalMs,
    seekBackwardIntervalMs = seekBackwardIntervalMs,
    imageRequestFactory = imageRequestFactory,
    analytics = analytics,
    playerProviderRouter = playerProviderRouter,
    defaultPlayerNotificationDetailProvider = defaultPlayerNotificationDetailProvider,
    equalizerManager = equalizerManager,
    wearableController = wearableController,
    advertConfig = advertConfig,
    notifPendingIntentClass = notifPendingIntentClass,
    notifColorStr = notifColorStr,
    notifMediaButtonConfig = notifMediaButtonConfig,
    dismissibleNotifications = dismissibleNotifications,
    lifecycleManager = lifecycleManager
) {
    // Not kept by this config: always reads as null, writes are ignored.
    override var defaultPlayerNotificationDetailProvider: DefaultPlayerNotificationDetailProvider?
        get() = null
        set(value) {}

    // Not kept by this config: always reads as null, writes are ignored.
    override var wearableController: PlayerMarker?
        get() = null
        set(value) {}

    // Not kept by this config: always reads as null.
    val playlistInterceptor: PlaylistInterceptor?
        get() = null

    companion object {
        /**
         * Shared instance: mutating its var properties changes the defaults for every caller that
         * uses defaultConfig.
         */
        val defaultConfig = PlayerConfig(
            playerProviderRouter = CastPlaybackManager(),
            lifecycleManager = null
        )
    }
}
