/*
 * Builds every global configuration the app needs at process start and then creates the single
 * AppManager. It begins with logging and strings, then builds three players (bearer, local and
 * cast) and the core config feed, then the player config whose router chooses among those players.
 * It then sets downloads, location, analytics and Branch. One DefaultPlayerListener is shared by
 * the player config and its router, and ActivityLifecycleTracker is the shared lifecycle source
 * for player, downloads and location. `instance` is assigned last, so code that reads it must run
 * after `init` has returned.
 */
package app.resources

import android.annotation.SuppressLint
import app.ads.AdvertConfig
import app.cast.CastPlaybackManager
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.http.RequestHeaders
import app.lifecycle.ActivityLifecycleTracker
import app.location.LocationProvider
import app.log2.LogHelper
import app.logging.AppLogger
import app.logging.LogConfig
import app.player.BearerPlayer
import app.player.ContextPlayer
import app.resources5.DefaultPlayerListener
import com.renvolia.framework.adverts.aim.AdProviderAIM
import com.renvolia.framework.adverts.aim.AdProviderAIM.AIMAdvertType
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.debug.log.LogLevel
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.cast.v3.CastConfig as CastV3Config
import com.renvolia.framework.cast.v3.PlayerProviderCastV3
import com.renvolia.framework.core.CoreConfig
import com.renvolia.framework.download.DownloadConfig
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.download.android.DownloadNotificationConfig
import com.renvolia.framework.download.android.DownloadProviderAndroid
import com.renvolia.framework.location.LocationConfig
import com.renvolia.framework.location.LocationManager2
import com.renvolia.framework.player.PlayerConfig
import ie.dalmetix.base.model.analytics.AnalyticsPages
import ie.dalmetix.base.model.closebehaviour.CloseBehaviour
import ie.dalmetix.base.view.activity.intro.IntroActivity
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.strings.StringRepo
import imageloading.RequestFactory
import io.branch.referral.Branch

/**
 * The object keeps an AppManager, which holds a Context, in a static field; this annotation
 * silences the lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
object AppInitializer {

    /**
     * Stays null until `init` finishes. Each further call to `init` builds new configs and
     * replaces it with a new AppManager.
     */
    var instance: AppManager? = null

    /**
     * Runs the steps in a fixed order: AppLogger first so later steps can log, and AppManager last
     * because it takes the finished `coreConfig` and `playerConfig`.
     */
    @Suppress("unused")
    fun init(context: BaseApp) {
        LogHelper.d(this@AppInitializer, "init()")

        // Logging
        AppLogger.init(
            LogConfig(
                logLevelDefaultProvider = LogLevel.VERBOSE
            )
        )

        // init strings
        StringRepo.init(context.resources)

        // Player Listener
        val playerListener = DefaultPlayerListener()

        // Bearer
        val bearerPlayerConfig = app.player.PlayerConfig()
        // Each player gets its own `app.player.PlayerConfig` instance. These are separate from the
        // framework `PlayerConfig` built below.
        val bearerPlayer = BearerPlayer(bearerPlayerConfig)

        // Cast
        val castPlayer = PlayerProviderCastV3(CastV3Config())

        // Local Player
        val contextPlayerConfig = app.player.PlayerConfig()
        val contextPlayer = ContextPlayer(contextPlayerConfig)

        // Nothing registers this here; it only reaches the framework through the AppManager
        // created at the end of `init`.
        val coreConfig = CoreConfig(
            logger = AppLogger,
            configFeedConfig = FeedConfig(
                provider = HttpFeedProvider(
                    feedConfig = HttpFeedConfig(
                        // URL to the app config
                        feedName = "ConfigFeed",
                        // The system property app.configUrl, when set, replaces this URL
                        url = System.getProperty("app.configUrl") ?: "https://apps1.config.example/startup/app_config_9_3_0.xml",
                        res = context.configRes,
                        headerBuilder = RequestHeaders(
                            basicAuthUsername = "YOUR_CLIENT_CODE",
                            basicAuthPassword = "YOUR_BRAND_CODE"
                        )
                    )
                )
            ),
            appCloseBehaviour = CloseBehaviour()
        )

        // Seek steps are 15000 ms, so each skip moves 15 seconds either way. The router gets
        // bearer as the IP provider, the local player, and a one-item cast list.
        // AppManager.setOblenoConfig can later swap the IP provider on this same router.
        val playerConfig = PlayerConfig(
            seekForwardIntervalMs = 15000L,
            seekBackwardIntervalMs = 15000L,
            analytics = Analytics,
            ipStreamSelectBehaviour = playerListener,
            playerProviderRouter = CastPlaybackManager(
                ipStreamingPlayerProvider = bearerPlayer,
                localStreamingPlayerProvider = contextPlayer,
                ipStreamSelectBehaviour = playerListener,
                castStreamingPlayerProviders = arrayListOf(
                    castPlayer
                )
            ),
            notifPendingIntentClass = IntroActivity::class.java,
            notifColorStr = "#d90013",
            imageRequestFactory = RequestFactory(),

            // Serendipity
            bearerMediaURLTransformer = MediaUrlTransformer(context),

            lifecycleManager = ActivityLifecycleTracker
        )

        // Adverts
        playerConfig.advertConfig = AdvertConfig(
            advertProvider = AdProviderAIM,
            advertType = AIMAdvertType.LIVE_AUDIO_PRE_ROLL
        )

        // download management
        DownloadNotificationConfig().let { downloadNotificationConfig ->
            DownloadProviderAndroid(downloadNotificationConfig)
        }.let { downloadProvider ->
            DownloadConfig(
                storageType = AIMDownloadManagerConfig.StorageType.PRIVATE,
                execution = AIMDownloadManagerConfig.ExecutionMethodType.PARALLEL,
                lifecycleManager = ActivityLifecycleTracker,
                downloadProvider = downloadProvider
            )
        }.also {
            // The notification config and provider exist only to build this DownloadConfig.
            // Assigning it to DownloadManager2 is the chain's only lasting effect.
            DownloadManager2.config = it
        }

        // location
        app.location.LocationConfig(lifecycleManager = ActivityLifecycleTracker).let { locationConfig ->
            LocationProvider(locationConfig)
        }.let { locationProvider ->
            LocationConfig(
                lifecycleManager = ActivityLifecycleTracker,
                locationProviders = listOf(locationProvider)
            )
        }.also {
            // Two LocationConfig types are in play: the app's one configures LocationProvider, and
            // the framework's one lists that single provider for LocationManager2.
            LocationManager2.setConfig(it)
        }

        // Analytics
        BellaVexAnalytics.init(context, AnalyticsPages.INSTANCE)

        // BRANCH
        Branch.getAutoInstance(context)

        // init manager
        instance = AppManager(context, coreConfig, playerConfig)
    }
}
