package com.renvolia.framework.utils.connectivity

import android.net.ConnectivityManager
import android.net.Network
import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/**
 * NetworkChangeCallback
 * to register callback to listen to network connection changes
 * */
class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

	/**
	 * Network events only start polling; listeners are told after the follow-up check, not on this
	 * callback.
	 */
	override fun onAvailable(network: Network) {
		NetworkMonitor.handleNetworkAvailable()
		// log event for network change
		NetworkMonitor.config.analytics?.newEvent(
			event = AIMAnalyticEvent.Event.NETWORK_CONNECTION_CHANGE)
	}

	/**
	 * Lost on one network may still leave another connected, so the poll rechecks overall
	 * connectivity before notifying.
	 */
	override fun onLost(network: Network) {
		NetworkMonitor.handleNetworkLost()
		// log event
		NetworkMonitor.config.analytics?.newEvent(
			event = AIMAnalyticEvent.Event.NETWORK_CONNECTION_CHANGE)
	}
}
