/*
 * Tracks whether the phone is projecting to Android Auto and tells registered ConnectionCallbacks
 * when that changes. A CarConnection observer caches the latest connection type, and
 * isAndroidAutoConnected combines it with the car UI mode. startMonitoringConnection polls
 * checkForConnectionChange every 250 ms, which fires onConnected or onDisconnected only when the
 * result differs from the stored flag. stopMonitoringConnection cancels the polling and resets
 * that flag.
 */
package com.renvolia.framework.utils.androidauto

import android.app.UiModeManager
import android.content.Context
import android.content.Context.UI_MODE_SERVICE
import android.content.res.Configuration
import android.os.Build
import androidx.car.app.connection.CarConnection
import app.core2.AppContextHolder
import app.player5.ConnectionCallback
import dispatch.CoroutineDispatchers
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import app.log2.LogHelper

object ConnectionMonitor {

    /**
     * Last reported result; null makes the next check count as a change, so callbacks fire even
     * for a disconnected state.
     */
    internal var connected: Boolean? = false

    private var channel: ReceiveChannel<Unit>? = null

    private var connectionState: Int? = null

    /**
     * Copy-on-write, so dispatch iterates a snapshot and callbacks may add or remove themselves
     * while being called.
     */
    private val callbacks = CopyOnWriteArrayList<ConnectionCallback>()

    init {
        // Runs on first access of the object; with no held context, no observer is registered and
        // connectionState stays null.
        AppContextHolder.context.get()?.let {
            CarConnection(it).type.observeForever(::onConnectionStateUpdated)
        }
    }

    private fun onConnectionStateUpdated(connectionState: Int) {
        // Cached for isAndroidAutoConnected; the strings below only feed the log.
        ConnectionMonitor.connectionState = connectionState

        val connectionTypeStringRes = when (connectionState) {
            0// CarConnection.CONNECTION_TYPE_NOT_CONNECTED
             -> "Not connected to a head unit"

            1// CarConnection.CONNECTION_TYPE_NATIVE
             -> "Connected to Android Automotive OS"

            2// CarConnection.CONNECTION_TYPE_PROJECTION
            -> "Connected to Android Auto"
            else -> "Unknown car connection type"
        }

        LogHelper.i(this, "onConnectionStateUpdated : $connectionTypeStringRes")
    }

    fun addConnectionCallback(callback: ConnectionCallback) {
        if (callbacks.contains(callback)) {
            return
        }
        callbacks.add(callback)
    }

    fun removeConnectionCallback(callback: ConnectionCallback) {
        callbacks.remove(callback)
    }

    fun isAndroidAutoConnected(context: Context): Boolean {
        val uiModeManager = context.getSystemService(UI_MODE_SERVICE) as UiModeManager
        // Car UI mode alone counts as connected; otherwise, from Android 12 on, only the cached
        // projection type (2) counts, so native Automotive (1) or a null cache gives false.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_CAR) {
            // We are in Android Auto, device is connected
            return true
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // We need to check for connection with the car
            if (connectionState == CarConnection.CONNECTION_TYPE_PROJECTION) {
                return true
            }
        }
        return false
    }

    fun startMonitoringConnection(contextWr: WeakReference<Context>) {
        contextWr.get() ?: return
        // Starts a ticker only when none is running, so repeated calls do not stack polling loops.
        if (channel == null || channel?.isClosedForReceive == true) {
            val tickerChannel = ticker(delayMillis = 250, initialDelayMillis = 0)
            channel = tickerChannel
            // The loop ends when the channel is cancelled; ticks after the context is collected
            // are skipped but keep the loop alive.
            CoroutineScope(CoroutineDispatchers.dispatcher).launch {
                for (tick in tickerChannel) {
                    contextWr.get()?.let { context ->
                        checkForConnectionChange(context)
                    }
                }
            }
        }
    }

    fun stopMonitoringConnection() {
        channel?.cancel()
        channel = null
        connected = null
        AppContextHolder.context.get()?.let {
            CarConnection(it).type.removeObserver(::onConnectionStateUpdated)
        }
    }

    fun checkForConnectionChange(context: Context) {
        val connected = isAndroidAutoConnected(context)
        // Example: a stored false followed by a true result fires onConnected once per callback,
        // then stores true so later ticks stay quiet.
        if (connected != this.connected) {
            LogHelper.i(this, "Connection changed : ${this.connected} is connected : $connected")
            callbacks.forEach {
                if (connected) {
                    it.onConnected()
                } else {
                    it.onDisconnected()
                }
            }
            this.connected = connected
        }
    }

}
