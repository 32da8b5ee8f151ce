/*
 * NetworkCallback built with no flags and used by NetworkMonitor below API 31. It relays loss and
 * capability changes to the monitor's lambdas. Each capability change is reported as a connection,
 * so the monitor may see one network several times.
 */
package connectivity.monitor

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal class FallbackNetworkCallback(
    private val monitor: NetworkMonitor
) : ConnectivityManager.NetworkCallback() {
    override fun onLost(network: Network) {
        super.onLost(network)
        monitor.onLost.invoke(network)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // A single network can trigger this repeatedly, whenever any of its capabilities change.
        monitor.onNetworkConnected.invoke(network, networkCapabilities)
    }
}
