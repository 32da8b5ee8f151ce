/*
 * Clears the tracker's connected network when the lost network's hash code matches the stored key;
 * losses of other networks are ignored, as is an empty tracker.
 */
package com.obleno.core.provider

import android.net.Network
import connectivity.monitor.ConnectivityObserver

// Handles network loss events
class NetworkLostCallback(
    private val tracker: ConnectivityObserver
) : (Network) -> Unit {
    override operator fun invoke(network: Network) {
        val currentConnectedNetwork = synchronized(tracker.lock) {
            tracker.connectedNetwork
        }
        if (currentConnectedNetwork != null && network.hashCode() == currentConnectedNetwork.first) {
            tracker.updateConnectedNetworkState(null)
        }
    }
}
