/*
 * Holds the tracker NetworkMonitor logs connection changes to; the default config has none, so no
 * event is logged.
 */
package com.renvolia.framework.utils.connectivity

import app.analytics3.AnalyticsHolder
import app.analytics4.AnalyticsTracker

/**
 * [NetworkConfig] class
 * config for [NetworkMonitor]
 * */
class NetworkConfig(override var analytics: AnalyticsTracker? = null) :
	AnalyticsHolder(analytics) {
	companion object {
		val defaultConfig = NetworkConfig()
	}
}
