/*
 * Recomputes the connected network's state from a new cellular signal strength, but only while
 * that network is in a cellular state.
 */
package com.obleno.core.provider

import connectivity.monitor.ConnectivityObserver
import connection.model.NetworkState

// Handles cellular signal strength changes
class CellularSignalCallback(
    private val tracker: ConnectivityObserver
) : (Int) -> Unit {
    override operator fun invoke(strength: Int) {
        // Only the read of the current network is done under tracker.lock; the later state update
        // runs outside it.
        val currentConnectedNetwork = synchronized(tracker.lock) {
            tracker.connectedNetwork
        }
        if (currentConnectedNetwork != null && (currentConnectedNetwork.second is NetworkState.CellularFallback || currentConnectedNetwork.second is NetworkState.CellularConnection)) {
            val networkState = tracker.handleCellularConnection(strength)
            tracker.updateConnectedNetworkState(Pair(currentConnectedNetwork.first, networkState))
        }
    }
}
