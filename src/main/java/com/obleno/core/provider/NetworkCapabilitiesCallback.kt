/*
 * Classifies a network by its transports, stores the resulting state in the tracker keyed by the
 * network's hash code, and turns the telephony callback on for cellular and off otherwise.
 */
package com.obleno.core.provider

import android.net.Network
import android.net.NetworkCapabilities
import connectivity.monitor.ConnectivityObserver
import connection.model.NetworkState

// Classifies network capabilities and updates state
class NetworkCapabilitiesCallback(
    private val tracker: ConnectivityObserver
) : (Network, NetworkCapabilities) -> Unit {
    override operator fun invoke(network: Network, networkCapabilities: NetworkCapabilities) {
        val hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        val hasEthernet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        
        // Branch order sets precedence: a network with both Wi-Fi and cellular transports takes
        // the Wi-Fi path and unregisters telephony.
        when {
            hasWifi || hasEthernet -> {
                // Handle WiFi or Ethernet - both use same logic
                val networkState = tracker.handleWifiInfo(networkCapabilities)
                tracker.updateConnectedNetworkState(Pair(network.hashCode(), networkState))
                tracker.telephonyMonitor.unregisterTelephonyCallback()
            }
            hasCellular -> {
                // Handle Cellular
                if (!tracker.telephonyMonitor.isRegistered()) {
                    // Reached only while telephony is unregistered, so repeated cellular callbacks
                    // after registration leave the stored state unchanged.
                    tracker.updateConnectedNetworkState(Pair(network.hashCode(), NetworkState.CellularFallback))
                    tracker.telephonyMonitor.registerTelephonyCallback()
                }
            }
            else -> {
                // No recognized transport, mark as disconnected
                tracker.telephonyMonitor.unregisterTelephonyCallback()
                // Unknown transports keep the network recorded, as UnknownConnection, rather than
                // clearing it to null.
                tracker.updateConnectedNetworkState(Pair(network.hashCode(), NetworkState.UnknownConnection))
            }
        }
    }
}
