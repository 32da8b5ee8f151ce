/*
 * Keeps the latest connected network as a pair of an Int and a NetworkState, guarded by lock, and
 * builds Wi-Fi and cellular states for the callbacks. The constructor creates a NetworkMonitor and
 * a TelephonyStateMonitor whose callbacks hold this observer. initialize registers only the
 * network monitor, while cleanAllNetworkCallbacks unregisters both.
 */
package connectivity.monitor

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.obleno.core.provider.CellularSignalCallback
import com.obleno.core.provider.NetworkCapabilitiesCallback
import com.obleno.core.provider.NetworkLostCallback
import connection.model.NetworkState
import permissions.PermissionChecker

/**
 * Public API for connectivity state tracking.
 * Manages initialization and lifecycle of connectivity callbacks.
 */
class ConnectivityObserver(private val context: Context) {

    private val networkCallback: NetworkMonitor

    private val telephonyCallback: TelephonyStateMonitor

    /**
     * Guards networkState: getCurrentNetworkState, getConnectedNetworkState and
     * updateConnectedNetworkState read or write it only inside this lock.
     */
    internal val lock = Any()

    private var networkState: Pair<Int, NetworkState>? = null

    init {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

        val telephonyManager = context.getSystemService(TelephonyManager::class.java)

        networkCallback = NetworkMonitor(
            context = context,
            connectivityManager = connectivityManager,
            onNetworkConnected = NetworkCapabilitiesCallback(this),
            onLost = NetworkLostCallback(this)
        )

        telephonyCallback = TelephonyStateMonitor(
            telephonyManager = telephonyManager,
            onDataConnectionStateChanged = CellularSignalCallback(this)
        )
    }

    /**
     * Registers the network callback.
     */
    fun initialize() {
        // The telephony monitor is not registered here; it is only unregistered at cleanup.
        networkCallback.registerNetworkCallback()
    }

    /**
     * Unregister all callbacks and cleanup.
     */
    fun cleanAllNetworkCallbacks() {
        telephonyCallback.unregisterTelephonyCallback()
        networkCallback.unregisterNetworkCallback()
    }

    /**
     * Get current network state.
     */
    fun getCurrentNetworkState(): NetworkState? {
        // Copies the pair under the lock and returns its NetworkState, or null when nothing is
        // stored.
        var state: Pair<Int, NetworkState>?
        synchronized(lock) {
            state = networkState
        }
        return state?.second
    }

    internal fun getConnectedNetworkState(): Pair<Int, NetworkState>? {
        synchronized(lock) {
            return networkState
        }
    }

    internal fun updateConnectedNetworkState(state: Pair<Int, NetworkState>?) {
        synchronized(lock) {
            // Pairs compare by value, so an equal pair leaves the stored one in place. Passing
            // null clears the state.
            if (networkState != state) {
                networkState = state
            }
        }
    }

    /**
     * Wraps the given network type unchanged; the stored state is not updated here.
     */
    internal fun handleCellularConnection(networkType: Int): NetworkState.CellularConnection {
        return NetworkState.CellularConnection(networkType)
    }

    /**
     * On API 29+ the Wi-Fi info comes from the capabilities; older versions ask the
     * WifiManager, which needs the ACCESS_WIFI_STATE permission.
     */
    internal fun handleWifiInfo(capabilities: NetworkCapabilities): NetworkState {
        // From API 29, the WifiInfo is read from the capabilities' transport info. It is null when
        // that info is not a WifiInfo.
        val wifiInfo: WifiInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            capabilities.transportInfo as? WifiInfo
        } else if (PermissionChecker.checkSelfPermission(
                context,
                "android.permission.ACCESS_WIFI_STATE"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            (context.getSystemService(WifiManager::class.java) as? WifiManager)?.connectionInfo
        } else {
            // Below API 29 without ACCESS_WIFI_STATE, there is no Wi-Fi info and the state is
            // WifiFallback.
            null
        }

        if (wifiInfo == null) {
            return NetworkState.WifiFallback
        }
        // A networkId of -1 means there is no current network id. That case is reported as
        // WifiFallback, like missing info.
        if (wifiInfo.networkId != -1) {
            val ssid = wifiInfo.ssid
            val networkId = wifiInfo.networkId
            // The supplicant state is turned into a DetailedState and stored by name, next to the
            // network id and SSID.
            val detailedState = WifiInfo.getDetailedStateOf(wifiInfo.supplicantState).name
            return NetworkState.WifiConnectionWithFullDetails(networkId, detailedState, ssid)
        }
        return NetworkState.WifiFallback
    }

    /**
     * Reads networkState directly, without taking lock.
     */
    internal val connectedNetwork: Pair<Int, NetworkState>? get() = networkState

    /**
     * These accessors return the same monitor instances that the constructor created.
     */
    internal val networkMonitor: NetworkMonitor get() = networkCallback

    internal val telephonyMonitor: TelephonyStateMonitor get() = telephonyCallback

    internal fun getOblenoNetworkCallback(): NetworkMonitor {
        return networkCallback
    }

    internal fun getOblenoTelephonyCallback(): TelephonyStateMonitor {
        return telephonyCallback
    }
}
