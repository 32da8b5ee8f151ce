package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.os.Build
import android.telephony.TelephonyManager
import connection.model.NetworkState
import connectivity.monitor.NetworkMonitor
import connectivity.monitor.TelephonyStateMonitor

/**
 * The SDK core's view of the connection: the network monitor reports the network in use (Wi-Fi
 * or ethernet, cellular, other), and while it is cellular the telephony monitor reports its
 * network type. `CoreManager` registers the network callback at its start and both at cleanup.
 */
class ConnectivityObserver(context: Context) {

    private val lock = Any()

    /** The network in use (by its hash code) and its state; null when none is connected. */
    private var connectedNetwork: Pair<Int, NetworkState>? = null

    internal val networkMonitor = NetworkMonitor(
        context,
        context.getSystemService(ConnectivityManager::class.java),
        { network, capabilities -> onNetworkConnected(network, capabilities) },
        { network -> onNetworkLost(network) }
    )

    internal val telephonyMonitor = TelephonyStateMonitor(
        context.getSystemService(TelephonyManager::class.java)
    ) { networkType -> onCellularNetworkType(networkType) }

    fun getCurrentNetworkState(): NetworkState? = synchronized(lock) { connectedNetwork?.second }

    private fun onNetworkConnected(network: Network, capabilities: NetworkCapabilities) {
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                synchronized(lock) { connectedNetwork = network.hashCode() to wifiState(capabilities) }
                telephonyMonitor.unregisterTelephonyCallback()
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                // The network type follows from the telephony callback once it is registered.
                synchronized(lock) { connectedNetwork = network.hashCode() to NetworkState.CellularFallback }
                if (!telephonyMonitor.isRegistered()) telephonyMonitor.registerTelephonyCallback()
            }
            else -> {
                synchronized(lock) { connectedNetwork = network.hashCode() to NetworkState.UnknownConnection }
                telephonyMonitor.unregisterTelephonyCallback()
            }
        }
    }

    /** Losing a network other than the one in use leaves the state as it is. */
    private fun onNetworkLost(network: Network) {
        synchronized(lock) {
            if (connectedNetwork?.first == network.hashCode()) connectedNetwork = null
        }
    }

    private fun onCellularNetworkType(networkType: Int) {
        synchronized(lock) {
            val current = connectedNetwork ?: return
            if (current.second is NetworkState.CellularFallback || current.second is NetworkState.CellularConnection) {
                connectedNetwork = current.first to NetworkState.CellularConnection(networkType)
            }
        }
    }

    /** The Wi-Fi details come with the capabilities from API 29; without them, Wi-Fi only. */
    private fun wifiState(capabilities: NetworkCapabilities): NetworkState {
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) capabilities.transportInfo as? WifiInfo else null
        if (info == null || info.networkId == -1) return NetworkState.WifiFallback
        return NetworkState.WifiConnectionWithFullDetails(
            info.networkId,
            WifiInfo.getDetailedStateOf(info.supplicantState).name,
            info.ssid
        )
    }
}
