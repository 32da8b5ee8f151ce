package com.renvolia.framework.utils.connectivity

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.renvolia.framework.base.util.connectivity.NetworkType
import app.core2.AppContextHolder
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import app.log2.LogHelper
import app.analytics3.ConnectivityBinder
import app.analytics3.ConnectivityCallback
import time.fromSeconds
import time.toMillis

/**
 * Singleton that polls connectivity after system network events and tells registered listeners of
 * connect and disconnect changes.
 */
object NetworkMonitor : ConnectivityBinder<NetworkConfig>() {

	/** Delay in seconds between network state checks */
	private const val DELAY_AFTER_CONNECTION_CHANGE = 5L

	/**
	 * Starts as the shared default config until setConfig replaces it; read by
	 * NetworkChangeCallback for analytics.
	 */
	var config: NetworkConfig = NetworkConfig.defaultConfig
		private set

	override fun setConfig(config: NetworkConfig) {
		this.config = config
	}

	/** [NetworkRequest] for network callback */
	private val networkRequest = NetworkRequest.Builder()
		.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
		.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
		.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
		.build()

	/** [CopyOnWriteArrayList] to hold [ConnectivityCallback] */
	private val connectivityListeners = CopyOnWriteArrayList<ConnectivityCallback>(ArrayList())

	/**
	 * Current network connection type
	 * */
	private var currentNetworkType = NetworkType.UNKNOWN

	/**
	 * Current network connection state boolean
	 * */
	private var connected = true

	/** Ticker driving the polling loop started by the latest network available event */
	private var availableTicker: ReceiveChannel<Unit>? = null

	/** Ticker driving the polling loop started by the latest network lost event */
	private var lostTicker: ReceiveChannel<Unit>? = null

	/**
	 * Set [ConnectivityCallback] for network connectivity listeners
	 * */
	override fun addConnectivityCallback(callback: ConnectivityCallback) {
		// Guards against duplicates so one listener never gets the same event twice.
		if (connectivityListeners.contains(callback)) return
		connectivityListeners.add(callback)
	}

	/**
	 * Remove [ConnectivityCallback] on network connectivity listeners
	 * */
	override fun removeConnectivityCallback(callback: ConnectivityCallback) {
		connectivityListeners.remove(callback)
	}

	/**
	 * Initialise the network monitor
	 * */
	@SuppressLint("MissingPermission")
	fun init(context: WeakReference<out Context?>) {
		// If the context has been cleared this casts null and throws, so init needs a live
		// context.
		val connectivityManager =
			(context.get()?.getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
		connectivityManager.registerNetworkCallback(networkRequest, NetworkChangeCallback())
		// get the current network health
		context.get()?.let {
			// Seeds the baseline so the first available event only notifies when the type actually
			// differs.
			this.currentNetworkType = detectNetworkType(it)
			this.connected = it.isConnected()
		}
	}

	/**
	 * Detect network type using app context
	 * */
	private fun detectNetworkType(context: Context): NetworkType {
		// Order sets priority: a device on both Wi-Fi and cellular reports WIFI.
		return when {
			context.isNetworkWifi() -> {
				NetworkType.WIFI
			}
			context.isNetworkEthernet() -> {
				NetworkType.ETHERNET
			}
			context.isNetworkCellular() -> {
				NetworkType.CELLULAR
			}
			else -> {
				NetworkType.UNKNOWN
			}
		}
	}

	/**
	 * Handle network available event callback
	 * */
	internal fun handleNetworkAvailable() {
		// Ticks every 5 seconds starting at once; the ticker of the previous available event is
		// cancelled, which ends its polling loop.
		availableTicker?.cancel()
		val ticker = ticker(
			delayMillis = fromSeconds(DELAY_AFTER_CONNECTION_CHANGE).toMillis(),
			initialDelayMillis = 0L)
		availableTicker = ticker
		CoroutineScope(Dispatchers.Main).launch {
			// Each pass consumes two ticks (the loop's and receive), so a check runs about every
			// 10 seconds, the first after about 5.
			for (event in ticker) {
				event.let {
					// wait for the next tick
					ticker.receive()
					// get current app context
					val context = AppContextHolder.context.get()
					// check and get network connection type
					context?.let {
						val networkType = detectNetworkType(it)
						// Listeners fire only on a type change, so switching Wi-Fi to cellular
						// notifies but a repeat of the same type does not.
						if (networkType != currentNetworkType) {
							connected = true
							LogHelper.d(it, "Network connection gained :- ${networkType.name}")
							// if the network type has changed, call ON CONNECTED callback
							for (callback in connectivityListeners) {
								callback.onConnected(networkType)
							}
						}
						// assign current network type to network type
						currentNetworkType = networkType
					}
				}
			}
		}
	}

	/**
	 * Handle network lost event callback
	 * */
	internal fun handleNetworkLost() {
		// Same polling setup as handleNetworkAvailable, replacing the loop of the previous lost
		// event.
		lostTicker?.cancel()
		val ticker = ticker(
			delayMillis = fromSeconds(DELAY_AFTER_CONNECTION_CHANGE).toMillis(),
			initialDelayMillis = 0L)
		lostTicker = ticker
		CoroutineScope(Dispatchers.Main).launch {
			for (event in ticker) {
				event.let {
					// wait for the next tick
					ticker.receive()
					// get current app context
					val context = AppContextHolder.context.get()
					// check if no network, then call ON DISCONNECTED callback
					context?.let {
						// The connected flag makes disconnect fire once until a later type change
						// sets it true again.
						if (!context.isConnected() && connected) {
							LogHelper.d(context, "Network connection lost")
							connected = false
							for (callback in connectivityListeners) {
								callback.onDisconnected()
							}
							// Resetting to UNKNOWN makes the next detected network count as a
							// change and fire onConnected.
							currentNetworkType = NetworkType.UNKNOWN
						}
					}
				}
			}
		}
	}

}
