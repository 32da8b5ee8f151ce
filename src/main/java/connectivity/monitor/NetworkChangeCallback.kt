/*
 * NetworkCallback that NetworkMonitor uses from API 31 on. It relays network loss to onLost and
 * every capability change to onNetworkConnected. It differs from the fallback only in the
 * constructor flag it passes.
 */
package connectivity.monitor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * FLAG_INCLUDE_LOCATION_INFO asks the platform to leave location-sensitive fields in the delivered
 * NetworkCapabilities, such as Wi-Fi transport info. The app's permissions still govern this. The
 * flag makes the class require API 31.
 */
@RequiresApi(api = Build.VERSION_CODES.S) // For the NetworkCallback(int) constructor
internal class NetworkChangeCallback(
    private val monitor: NetworkMonitor
) : ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {
    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.onLost.invoke(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        monitor.onNetworkConnected.invoke(network, networkCapabilities)
    }
}
