package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.obleno.core.provider.CellularSignalCallback
import com.obleno.core.provider.NetworkCapabilitiesCallback
import com.obleno.core.provider.NetworkLostCallback
import connection.model.NetworkState
import connectivity.monitor.NetworkMonitor
import connectivity.monitor.TelephonyStateMonitor

/**
 * The SDK core's view of the connection: the network monitor reports the network in use (Wi-Fi
 * or ethernet, cellular, other), and while it is cellular the telephony monitor reports its
 * network type. `CoreManager` registers the network callback at its start and both at cleanup.
 * The monitors' callbacks are the SDK's own (`com.obleno.core.provider`).
 */
class ConnectivityObserver(context: Context) {

    internal val lock = Any()

    /** The network in use (by its hash code) and its state; null when none is connected. */
    internal var connectedNetwork: Pair<Int, NetworkState>? = null
        private set

    internal val networkMonitor = NetworkMonitor(
        context,
        context.getSystemService(ConnectivityManager::class.java),
        NetworkCapabilitiesCallback(this),
        NetworkLostCallback(this)
    )

    internal val telephonyMonitor = TelephonyStateMonitor(
        context.getSystemService(TelephonyManager::class.java),
        CellularSignalCallback(this)
    )

    fun getCurrentNetworkState(): NetworkState? = synchronized(lock) { connectedNetwork?.second }

    internal fun updateConnectedNetworkState(state: Pair<Int, NetworkState>?) {
        synchronized(lock) { connectedNetwork = state }
    }

    /** The telephony monitor's network type while on a cellular network. */
    internal fun handleCellularConnection(networkType: Int): NetworkState = NetworkState.CellularConnection(networkType)

    /** The Wi-Fi details come with the capabilities from API 29; without them, Wi-Fi only. */
    internal fun handleWifiInfo(capabilities: NetworkCapabilities): NetworkState {
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) capabilities.transportInfo as? WifiInfo else null
        if (info == null || info.networkId == -1) return NetworkState.WifiFallback
        return NetworkState.WifiConnectionWithFullDetails(
            info.networkId,
            WifiInfo.getDetailedStateOf(info.supplicantState).name,
            info.ssid
        )
    }
}
