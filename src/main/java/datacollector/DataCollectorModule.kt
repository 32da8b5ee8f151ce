package datacollector

import app.eventbus.EventRouter
import app.ads.player.AppContextHolder
import app.ads2.Enablable
import app.ads2.SdkModule
import app.datacollector.internal.DynamicCollector
import app.datacollector.internal.LocationTracker
import app.datacollector.internal.PollingCollectorManager
import app.datacollector.internal.ProfileCall
import app.datacollector.internal.SelfDeclaredCall
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.datacollector.config.ConfigDynamic
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.config.ConfigProfile
import com.obleno.datacollector.config.ConfigSelfDeclared
import com.obleno.datacollector.config.ConfigTracking
import data.collector.events.UrlDecorateListener
import zc.config.ZcConfigManager
import kotlin.reflect.KClass
import com.obleno.common.analytics.AnalyticsCollector as AnalyticsLevels

/**
 * The data collection module of the SDK, registered at the SDK's start and initialized when the
 * ZC config enables it. The integrator can turn data collection off (`OblenoSdk
 * .disableDataCollection`). While it runs it hears the SDK's event bus under [EVENT_BUS_NAME]: each ad
 * URL the SDK decorates goes to the self-declared endpoint under the config's [ConfigDataCollector.baseURL],
 * the device profile goes to the profile endpoint once, when it starts collecting, and the device's
 * state is polled to the polling endpoint, in and between ad breaks (the ads' events reach it
 * through `ModuleConnector`), and the samples of the device's motion sensors taken in each collection
 * window go to the dynamic endpoint; where the ZC config collects the location, each fix goes to the
 * tracking endpoint while the app is in the foreground.
 */
object DataCollectorModule : SdkModule<DataCollectorModule.ConfigDataCollector> {

    /** Whether the integrator turned data collection off; kept across initializations. */
    @Volatile
    var disableDataCollection: Boolean = false

    @Volatile
    var config: ConfigDataCollector? = null
        private set

    /** Whether the module runs: initialized with an enabled config and not turned off. */
    val isCollecting: Boolean
        get() = config?.enabled == true && !disableDataCollection

    override val moduleId: String = "dataCollector"

    /** The module's name on the SDK's event bus (`app.eventbus.EventRouter`). */
    const val EVENT_BUS_NAME = "obleno-data-collector"

    private val urlDecorateListener = UrlDecorateListener()

    /** Sends the self-declared endpoint its data; set while the module collects with it enabled. */
    @Volatile
    internal var selfDeclaredCollector: SelfDeclaredCall? = null
        private set

    /** Sends the profile endpoint the device profile; set while the module collects with it enabled. */
    @Volatile
    internal var profileCall: ProfileCall? = null
        private set

    /** Polls the device's state while the module collects with polling enabled. */
    @Volatile
    internal var pollingCollectorManager: PollingCollectorManager? = null
        private set

    /** Samples the motion sensors in windows while the module collects with the dynamic endpoint enabled. */
    @Volatile
    internal var dynamicCollector: DynamicCollector? = null
        private set

    /** Posts the location fixes while the module collects with the tracking endpoint and the ZC config's location enabled. */
    @Volatile
    internal var locationTracker: LocationTracker? = null
        private set

    override val configClass: KClass<ConfigDataCollector> = ConfigDataCollector::class

    override fun defaultConfiguration(): ConfigDataCollector = ConfigDataCollector()

    override fun validatedConfiguration(config: Any): ConfigDataCollector =
        config as? ConfigDataCollector ?: defaultConfiguration()

    override fun initialize(config: ConfigDataCollector?, onInitialized: (() -> Unit)?) {
        val current = config ?: defaultConfiguration()
        this.config = current
        if (isCollecting && current.selfDeclared.enabled) {
            selfDeclaredCollector = SelfDeclaredCall(current.baseURL, current.selfDeclared)
        }
        if (isCollecting && current.profile.enabled) {
            profileCall = ProfileCall(current.baseURL, current.profile).also { it.makeCall() }
        }
        if (isCollecting && current.polling.enabled) {
            // Set before it starts: the outside collector's settings callback checks it is still the module's.
            PollingCollectorManager(current.baseURL, current.polling, ZcConfigManager.zcConfig.general.motionActivity)
                .also { pollingCollectorManager = it }
                .startCollecting()
        }
        if (isCollecting && current.dynamic.enabled) {
            dynamicCollector = DynamicCollector(current.baseURL, current.dynamic, AppContextHolder.context)
                .also { it.startCollecting() }
        }
        val location = ZcConfigManager.zcConfig.general.location
        if (isCollecting && current.tracking.enabled && location.enabled) {
            locationTracker = LocationTracker(current.baseURL, current.tracking, location.precisionDecimals, AppContextHolder.context)
                .also { it.startCollecting() }
        }
        EventRouter.register(EVENT_BUS_NAME, urlDecorateListener)
        onInitialized?.invoke()
    }

    override fun uninitialize() {
        EventRouter.unregister(EVENT_BUS_NAME)
        selfDeclaredCollector?.cleanup()
        selfDeclaredCollector = null
        profileCall?.cleanup()
        profileCall = null
        pollingCollectorManager?.cleanup()
        pollingCollectorManager = null
        dynamicCollector?.cleanup()
        dynamicCollector = null
        locationTracker?.cleanup()
        locationTracker = null
        config = null
    }

    fun analyticsLogStart(endpoint: String) = log(endpoint, "start", AnalyticsLevels.Level.INFO, null)

    fun analyticsLogFinish(endpoint: String) = log(endpoint, "finish", AnalyticsLevels.Level.INFO, null)

    fun analyticsLogError(code: SDKError.SDKErrorCode?, endpoint: String) =
        log(endpoint, "error", AnalyticsLevels.Level.ERROR, code)

    private fun log(endpoint: String, step: String, level: AnalyticsLevels.Level, code: SDKError.SDKErrorCode?) {
        val data = mutableMapOf<String, Any?>("endpoint" to endpoint)
        code?.let { data["errorCode"] = it.rawValue }
        AppContextHolder.analyticsManager?.log(AnalyticsEvent("data-collector-$step", "DATACOLLECTOR", level, data))
    }

    /** The module's part of the ZC config: its endpoints' base URL and each endpoint's settings. */
    data class ConfigDataCollector(
        @JvmField val enabled: Boolean = true,
        val baseURL: String = "",
        val selfDeclared: ConfigSelfDeclared = ConfigSelfDeclared(),
        val profile: ConfigProfile = ConfigProfile(),
        val polling: ConfigPolling = ConfigPolling(),
        val dynamic: ConfigDynamic = ConfigDynamic(),
        val tracking: ConfigTracking = ConfigTracking()
    ) : Enablable {
        override fun getEnabled(): Boolean = enabled
    }
}
