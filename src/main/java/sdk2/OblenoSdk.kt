/*
 * Exposes the SDK's public surface as a singleton whose properties mostly read and write state
 * held in AppContextHolder, CoreManager, DataCollectorModule, RadSettings and similar singletons.
 * It keeps little state of its own beyond three atomic flags and installationId. initialize does a
 * short synchronous part (context holder, playerId lookup, CoreManager) and then hands the
 * remaining work to SdkInitializer on an IO coroutine, so it returns before isInitialized can turn
 * true. Consent, AFR and integrator settings may be set at any time: while isInitialized is false
 * they are still stored and only a warning is logged. cleanup tears down the modules, CoreManager
 * and the context holder, then clears the initialized flag.
 */
package sdk2

import android.content.Context
import android.content.pm.PackageManager
import analytics.Analytics2
import app.ads.player.AppContextHolder
import app.ads.player.IntegratorContext
import app.ads2.ModuleLifecycleManager
import app.interactivity.InteractivityListener
import app.interactivity.InteractivityManager
import app.manager.CoreManager
import app.privacy.CcpaConfig
import app.util2.PackageCompat
import afr.AfrConfig
import ad.player.events.AdManager
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.core.privacy.GDPRConsent
import com.obleno.omsdk.plugin.OmidPartner
import com.obleno.sdk.lifecycle.SdkInitializer
import datacollector.DataCollectorModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogTarget
import logging.Logger
import ad.companion2.AdCompanionOptions
import rad.RadSettings
import permissions.PermissionChecker
import zc.config.ZcConfigManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Entry point of the SDK.
 * Maps the public settings onto the internal singletons (AppContextHolder, CoreManager etc...)
 */
object OblenoSdk {
    /**
     * Writes go straight to Logger.logger; no copy of the target is kept in this object.
     */
    var logger: LogTarget?
        /**
         * LogTarget to control the SDK logging behavior.
         */
        get() = null
        set(value) {
            Logger.logger = value
        }

    val version: String
        get() = "7.11.1"
    private val partnerName: String = "Obleno"
    val omidPartner: String
        get() = partnerName

    const val omidVersion: String = "1.5.2"
    /**
     * Evaluated once when the object is first loaded, unlike version and omidPartner, which are
     * getters that run on each read.
     */
    val omidPartnerVersion: String = OmidPartner.getHostAppVersion()

    val xpaid: String?
        get() = AppContextHolder.xpaid

    /**
     * Backed by the same CoreManager values that ccpaConfig, gdprConsent and gppConsent below
     * delegate to, so changes are visible both ways; the GPC flag is only reachable through this
     * object.
     */
    val consent: ConsentSettings = ConsentSettings()

    /**
     * integration context
     */
    var integratorContext: IntegratorContext?
        get() = AppContextHolder.integratorContext
        set(value) {
            AppContextHolder.integratorContext = value
            // The value has already been stored at this point; this check never rejects it and
            // only adds a warning log.
            if (!_isInitialized.get()) {
                Logger.log(
                    LogType.w,
                    "Initialization",
                    "integratorContext is set before SDK initialization is complete"
                )
            }
        }

    fun hasAProcessInForeground(): Boolean {
        return AppContextHolder.isInForeground
    }

    fun getPermissionStatus(permission: String): Boolean {
        return PermissionChecker.getPermissionStatus(permission)
    }

    fun setPermissionStatus(permission: String, permissionStatus: Boolean) {
        PermissionChecker.setPermissionStatus(permission, permissionStatus)
    }

    val isInitialized: Boolean
        /**
         * Returns true if and only if the SDK initialization process is finished
         */
        get() = _isInitialized.get()

    /**
     * Read by initialize, cleanup and every pre-initialization warning; this object only ever
     * writes false to it, in cleanup, and initialize itself never sets it to true.
     */
    internal val _isInitialized = AtomicBoolean(false)

    /**
     * One-shot guard for initialize: only the caller that flips it from false to true goes on, and
     * any later caller that arrives while _isInitialized is still false logs and returns.
     */
    internal val startInitializing = AtomicBoolean(false)

    /**
     * Keeps cleanup calls from overlapping; it is released at the very end of cleanup.
     */
    private val cleanupInProgress = AtomicBoolean(false)

    /**
     * Initialize the SDK
     * @param context - context from application
     * @param config - initial config of the SDK; when missing or without a playerId,
     * the playerId is read from the manifest meta-data
     * @param nodeFactory - node factory handed to the asynchronous initialization
     */
    @Throws(Exception::class)
    fun initialize(
        context: Context, config: OblenoSDKConfig? = null,
        nodeFactory: (() -> Unit)? = null
    ) {
        // Checked before the compare-and-set so that a call after a finished initialization logs
        // "already initialized" rather than the in-progress message.
        if (_isInitialized.get()) {
            Logger.logCritical("Obleno SDK already initialized !")
            return
        }
        //there can be only one call to initialize
        if (!startInitializing.compareAndSet(false, true)) {
            Logger.logCritical("Obleno SDK didn't finished previous initialization !")
            return
        }

        AppContextHolder.initialize(context)
        // A non-empty config playerId wins; a null config or an empty playerId falls back to the
        // manifest meta-data key com.obleno.core.playerId, e.g. config playerId "" with meta-data
        // "p1" gives "p1".
        var playerId: String? = config?.playerId
        if (playerId == null || playerId.isEmpty()) {
            val manager =
                context.packageManager
            val info = PackageCompat.getApplicationInfo(
                manager,
                context.packageName,
                PackageManager.GET_META_DATA
            )
            // A missing key yields null and a key with an empty value yields ""; each case logs a
            // missing-playerId event (only if an analytics manager exists) and throws with its own
            // message.
            playerId = info.metaData.getString("com.obleno.core.playerId")
            if (playerId == null) {
                val event = AnalyticsEvent(
                    "missing-playerId",
                    "INTEGRATION",
                    AnalyticsCollector.Level.ERROR,
                    LinkedHashMap()
                )
                AppContextHolder.analyticsManager?.log(event)
                throw Exception("playerId is null. You should set it in your manifest or pass it using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.playerId\" android:value=\"YOUR_PLAYER_ID\" />. The playerId should be obtained from an Obleno Engineer or PIM.")
            }
            if (playerId.isEmpty()) {
                val event = AnalyticsEvent(
                    "missing-playerId",
                    "INTEGRATION",
                    AnalyticsCollector.Level.ERROR,
                    LinkedHashMap()
                )
                AppContextHolder.analyticsManager?.log(event)
                throw Exception("playerId is empty. You should set its value in your manifest or using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.playerId\" android:value=\"YOUR_PLAYER_ID\" />. The playerId should be obtained from an Obleno Enginner or PIM.")
            }
        }

        // Only reached with a non-empty playerId, which the checks above smart-cast to non-null.
        CoreManager.initialize(playerId)

        // The rest of initialization runs on an IO coroutine, so initialize returns at once and
        // callers must poll isInitialized; exceptions thrown inside SdkInitializer do not reach
        // the caller of initialize.
        CoroutineScope(Dispatchers.IO).launch {
            with(SdkInitializer(context, config, nodeFactory)) { invoke() }
        }
    }

    /**
     * This should be called to change default companion options
     */
    fun setAdCompanionOptions(adCompanionOptions: AdCompanionOptions) {
        AppContextHolder.setAdCompanionOptions(adCompanionOptions)
    }

    /**
     * SetInteractivityListener provides an interface to the client to manage the interactive clicks
     *
     * @param adManager            An ad manager
     * @param interactivityListener A listener implemented by the client to manage the interactive clicks
     */
    fun setInteractivityListener(
        adManager: AdManager,
        interactivityListener: InteractivityListener?
    ) {
        InteractivityManager.setInteractivityListener(adManager, interactivityListener)
    }

    var afrConfig: AfrConfig?
        get() = CoreManager.afrConfig
        set(config) {
            // Same rule as integratorContext: stored first, then a warning only if initialization
            // is not finished.
            CoreManager.afrConfig = config
            if (!_isInitialized.get()) {
                Logger.log(
                    LogType.w,
                    "Initialization",
                    "afrConfig is set before SDK initialization is complete"
                )
            }
        }

    var disableDataCollection: Boolean
        get() = DataCollectorModule.disableDataCollection
        set(disableDataCollection) {
            // Unlike the other setters, the warning is logged before the value is stored; the
            // value is stored either way.
            if (!_isInitialized.get()) {
                Logger.log(
                    LogType.w,
                    "Initialization",
                    "Setting disableDataCollection before Obleno SDK initialization is not advised"
                )
            }
            DataCollectorModule.disableDataCollection = disableDataCollection
        }

    var disabledRAD: Boolean
        get() = RadSettings.disabled
        set(disabledRAD) {
            // When ZcConfigManager.zcConfig.podcast.rad.enabled is false, the new value is dropped
            // without any log and the getter keeps returning the old RadSettings.disabled.
            if (ZcConfigManager.zcConfig.podcast.rad.enabled) {
                if (!_isInitialized.get()) {
                    Logger.logCritical("Setting disabledRAD before OblenoSDK initialization is not advised")
                }
                RadSettings.disabled = disabledRAD
            }
        }

    var ccpaConfig: CcpaConfig
        get() = consent.getCcpa()
        set(ccpaConfig) {
            // Writes through ConsentSettings to CoreManager, so consent.getCcpa() sees the change
            // immediately.
            consent.setCcpa(ccpaConfig)
            if (!_isInitialized.get()) {
                Logger.log(
                    LogType.w,
                    "Initialization",
                    "ccpaConfig is set before SDK initialization is complete"
                )
            }
        }

    var gdprConsent: GDPRConsent
        get() = consent.getGdpr()
        set(gdprConsent) {
            // Same write-through and warning pattern as ccpaConfig.
            consent.setGdpr(gdprConsent)
            if (!_isInitialized.get()) {
                Logger.log(
                    LogType.w,
                    "Initialization",
                    "gdprConsent is set before SDK initialization is complete"
                )
            }
        }

    var gppConsent: String?
        get() = consent.getGpp()
        set(gppConsent) {
            // A null GPP string is passed through and stored as is.
            consent.setGpp(gppConsent)
            if (!_isInitialized.get()) {
                Logger.log(
                    LogType.w,
                    "Initialization",
                    "gppConsent is set before SDK initialization is complete"
                )
            }
        }

    /**
     * Releases the SDK state so that it can be initialized again
     */
    fun cleanup() {
        // Calling cleanup before initialization has finished, including while an initialize is
        // still running, only logs and returns.
        if (!_isInitialized.get()) {
            Logger.logCritical("Obleno SDK is not initialized !")
            return
        }
        // A second concurrent cleanup logs and returns at once without waiting for the first one.
        if (!cleanupInProgress.compareAndSet(false, true)) {
            Logger.logCritical("Obleno SDK didn't finished previous cleanup !")
            return
        }
        // Teardown order is modules, then CoreManager, then the analytics event, then
        // AppContextHolder; the event is logged through AppContextHolder.analyticsManager, which
        // is read before AppContextHolder.cleanup runs.
        ModuleLifecycleManager.uninitialize()
        CoreManager.cleanup()
        // Copied to a local so that the null check smart-casts it; the sdk-uninitialize event is
        // skipped when it is null.
        val currentInstallationId = installationId
        if (currentInstallationId != null) {
            AppContextHolder.analyticsManager?.log(
                AnalyticsEvent(
                    "sdk-uninitialize",
                    "LIFECYCLE",
                    AnalyticsCollector.Level.INFO,
                    mapOf("installationId" to currentInstallationId)
                )
            )
        }

        AppContextHolder.cleanup()
        // Cleared only after all teardown, so isInitialized stays true until cleanup completes;
        // cleanupInProgress is released last.
        _isInitialized.set(false)
        cleanupInProgress.set(false)
    }

    /**
     * Read by cleanup for the sdk-uninitialize event; nothing in this object assigns it.
     */
    internal var installationId: String? = null

    val analytics: Analytics2?
        get() = AppContextHolder.analyticsManager

    // Takes the installationId from the config, falling back to the manifest meta-data.
    internal fun getInstallationId(context: Context, config: OblenoSDKConfig?): String {
        // Resolution order: a non-empty config value, then a non-empty meta-data value under
        // com.obleno.core.installationId. An empty meta-data value and a missing one each log
        // missing-installationId and throw with different messages. Example: config "" and
        // meta-data "abc" returns "abc", while config "x" returns "x" without reading the
        // manifest.
        val configInstallationId = config?.installationId
        if (configInstallationId != null && configInstallationId.isNotEmpty()) {
            return configInstallationId
        }
        val info = PackageCompat.getApplicationInfo(
            context.packageManager,
            context.packageName,
            PackageManager.GET_META_DATA
        )
        val metaInstallationId = info.metaData.getString("com.obleno.core.installationId")
        if (metaInstallationId != null) {
            if (metaInstallationId.isNotEmpty()) {
                return metaInstallationId
            }
            val event = AnalyticsEvent(
                "missing-installationId",
                "INTEGRATION",
                AnalyticsCollector.Level.ERROR,
                LinkedHashMap()
            )
            AppContextHolder.analyticsManager?.log(event)
            throw Exception("installationId is empty. You should set its value in your manifest or pass it using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.installationId\" android:value=\"YOUR_INSTALLATION_ID\" />. The installationId should be obtained from an Obleno Engineer or PIM.")
        }
        val event = AnalyticsEvent(
            "missing-installationId",
            "INTEGRATION",
            AnalyticsCollector.Level.ERROR,
            LinkedHashMap()
        )
        AppContextHolder.analyticsManager?.log(event)
        throw Exception("installationId is null. You should set it in your manifest or pass it using OblenoSDK initialize method. Template for manifest: <meta-data android:name=\"com.obleno.core.installationId\" android:value=\"YOUR_INSTALLATION_ID\" />. The installationId should be obtained from an Obleno Engineer or PIM.")
    }
}
