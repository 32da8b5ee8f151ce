package com.obleno.sdk.lifecycle

import android.content.Context
import app.ads.player.AppContextHolder
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.mercury.plugin.MercuryAnalyticsPlugin
import com.obleno.omsdk.plugin.OmidPartner
import com.obleno.omsdk.plugin.OmsdkPlugin
import datacollector.DataCollectorModule
import app.interactivity.InteractivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.manager.CoreManager
import app.ads2.Enablable
import app.ads2.ModuleLifecycleManager
import sdk2.OblenoSdk
import sdk2.OblenoSDKConfig
import session.SessionManager
import app.topics.plugin.TopicsPluginBridge
import ad.playback.SdkConfig as UserAgentManager
import zc.config.ZcConfigManager

/**
 * SDK initialization, run on the receiving [CoroutineScope]:
 *  - registers the modules and reads the advertising identifier in parallel;
 *  - resolves and stores the installation id and logs an analytics event with it;
 *  - loads the ZC config for that installation id and initializes the enabled modules;
 *  - applies the cylalix, session refresh and user agent settings of the ZC config;
 *  - sets `OblenoSdk.isInitialized`, runs [callback] on the main dispatcher and
 *    clears `OblenoSdk.startInitializing`.
 */
class SdkInitializer(
    private val context: Context,
    private val config: OblenoSDKConfig?,
    private val callback: (() -> Unit)?
) {

    suspend operator fun CoroutineScope.invoke() {
        // register the modules before initializing the enabled ones
        ModuleLifecycleManager.addModule(InteractivityManager)
        ModuleLifecycleManager.addModule(DataCollectorModule)
        ModuleLifecycleManager.addModule(OmsdkPlugin)
        ModuleLifecycleManager.addModule(MercuryAnalyticsPlugin)
        if (TopicsPluginBridge.isAvailable) {
            ModuleLifecycleManager.addModule(TopicsPluginBridge)
        }

        // read the advertising identifier in parallel with the next steps
        launch { AdvertisingIdLookup().invoke() }

        // resolve and store the installation id
        val installationId = OblenoSdk.getInstallationId(context, config)
        OblenoSdk.installationId = installationId
        AppContextHolder.analytics?.log(
            AnalyticsEvent(
                "sdk-initialize", "LIFECYCLE", AnalyticsCollector.Level.INFO,
                mapOf("installationId" to installationId)
            )
        )

        // A false result only logs a warning, and initialization then goes on with the default
        // config values.
        ZcConfigManager.setInstallationId(installationId)
            .takeIf { it }
            ?: Logger.log(
                LogType.w, "OblenoSDK",
                "Unable to get the zc config file for the installationId \"${OblenoSdk.installationId}\". The default values will be used."
            )

        // This must follow loading the config so that enabled flags come from it rather than only
        // from defaults.
        ModuleLifecycleManager.initializeEnabledModules(ModuleConfigLookup)

        // apply cylalix configuration received in zc config file
        val omsdkPlugin: Enablable = (ZcConfigManager.zcConfig.modules["cylalix"]).let { it as? Enablable } ?: OmsdkPlugin.defaultConfiguration()
        if (omsdkPlugin.enabled) {
            CoreManager.apiFrameworks = "7,501"
            CoreManager.omidPartner = "Obleno/${OmidPartner.getHostAppVersion()}"
        }

        // get session refresh interval
        ZcConfigManager.zcConfig.general.sessionRefreshInterval?.toDouble()?.let { SessionManager.updateSessionRefreshInterval(it) }

        // set user agent configuration
        val requestedContextNames = if ( ZcConfigManager.zcConfig.general.userAgent == "webWithAppInfo" ) { "${AppContextHolder.applicationName}/${AppContextHolder.applicationVersion}" } else { null }
        UserAgentManager.setUserAgentType(ZcConfigManager.zcConfig.general.userAgent, requestedContextNames)

        // The initialized flag is set before the callback runs, so the callback already sees the
        // SDK as initialized.
        OblenoSdk._isInitialized.set(true)
        // run the caller's callback, if any, on the main dispatcher
        callback?.let { withContext(Dispatchers.Main) { it() } }
        // The initializing flag is cleared only after the callback returns.
        OblenoSdk.startInitializing.set(false)
    }
}
