/*
 * Keeps SDK-wide consent values, the player id and connectivity tracking in one singleton.
 * initialize stores the player id, adds the config listener and, if a context is held, creates the
 * connectivity observer once and registers its network callback. cleanup undoes these steps.
 */
package app.manager

import android.content.Context
import afr.AfrConfig
import app.ads.player.AppContextHolder
import app.privacy.CcpaConfig
import connection.model.NetworkState
import connectivity.monitor.ConnectivityObserver
import com.obleno.core.privacy.GDPRConsent
import logging.Logger
import zc.config.ZcConfigManager as ConfigManager
import zc.listener.ZcConfigListener as ConfigListener

object CoreManager {
    var gdprConsent: GDPRConsent = GDPRConsent.NOT_APPLICABLE
    var ccpaConfig = CcpaConfig()
    var gppConsent: String? = null
    var gpcConsent: Boolean = false
    var afrConfig: AfrConfig? = null
    var playerId: String? = null
    var apiFrameworks: String = "-1"
    var omidPartner: String = "unknown/0"
    internal var connectivityObserver: ConnectivityObserver? = null
    /**
     * One listener instance, so cleanup removes the same object that initialize added.
     */
    private val listener = ConfigListener()

    fun cleanup() {
        // Only GDPR consent and the player id are reset; CCPA, GPP, GPC and the other fields keep
        // their values.
        gdprConsent = GDPRConsent.NOT_APPLICABLE
        playerId = null
        ConfigManager.removeListener(listener)
        ConfigManager.cleanup()
        connectivityObserver?.run {
            telephonyMonitor.unregisterTelephonyCallback()
            networkMonitor.unregisterNetworkCallback()
        }
        connectivityObserver = null

    }

    fun getCurrentNetworkState(): NetworkState? {
        return connectivityObserver?.getCurrentNetworkState()
    }

    fun initialize(playerId: String) {
        this.playerId = playerId
        ConfigManager.addListener(listener)
        AppContextHolder.context?.apply {
            // Repeated initialize calls reuse the observer, but its network callback is registered
            // again on each call.
            if (connectivityObserver == null) {
                connectivityObserver = ConnectivityObserver(this)
            }
            connectivityObserver?.networkMonitor?.registerNetworkCallback()
        } ?: run {
            // With no context, no observer is created, so getCurrentNetworkState returns null.
            Logger.logCritical("Context required when initializing OblenoCoreManager ! Have you initialized the SDK ?")
        }
    }
}
