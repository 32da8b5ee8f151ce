/*
 * Registers one default-network callback with ConnectivityManager and forwards its events to the
 * two lambdas given at construction. The callback is the flagged NetworkChangeCallback on API 31
 * and above, and FallbackNetworkCallback otherwise. An AtomicBoolean records whether registration
 * succeeded. Register and unregister both consult it, and both pick the same lazily created
 * instance, which the platform needs to match them.
 */
package connectivity.monitor

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.obleno.common.log.LogType
import logging.Logger
import permissions.PermissionChecker
import java.util.concurrent.atomic.AtomicBoolean

internal class NetworkMonitor(
    internal val context: Context,
    internal val connectivityManager: ConnectivityManager?,
    internal val onNetworkConnected: (Network, NetworkCapabilities) -> Unit,
    internal val onLost: (Network) -> Unit
) {
    private val fallbackCallback by lazy {
        FallbackNetworkCallback(
            this@NetworkMonitor
        )
    }

    /**
     * Typed as Any? and cast where it is used. Below API 31 it is null, so both register and
     * unregister fall back to the same fallbackCallback instance.
     */
    private val networkCallback: Any? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) NetworkChangeCallback(
            this@NetworkMonitor
        ) else null
    }

    private val registered = AtomicBoolean(false)
    val isRegistered: Boolean
        get() = registered.get()

    @SuppressLint(value = ["MissingPermission"])
    fun registerNetworkCallback() {
        val permissionState =
            PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        // Without ACCESS_NETWORK_STATE granted, the method does nothing and isRegistered stays
        // false.
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            if (!registered.get()) {
                // A null connectivityManager also leaves the monitor unregistered, with nothing
                // logged.
                connectivityManager?.let {
                    try {
                        // The callback follows the system default network, whichever one that is
                        // at the time, rather than a specific request.
                        it.registerDefaultNetworkCallback(
                            (networkCallback as ConnectivityManager.NetworkCallback?) ?: fallbackCallback
                        )

                        // This is reached only when registration did not throw. After a logged
                        // failure the flag stays false, so a later call tries again.
                        registered.set(true)
                    } catch (e: Exception) {
                        Logger.log(LogType.e, "NetworkCallback", e.message ?: "")
                    }
                }
            }
        }
    }

    fun unregisterNetworkCallback() {
        if (registered.get()) {
            connectivityManager?.let {
                // The callback must be the instance that was registered. Lazy initialisation
                // guarantees that both paths resolve to the same object.
                it.unregisterNetworkCallback(
                    (networkCallback as ConnectivityManager.NetworkCallback?) ?: fallbackCallback
                )

                registered.set(false)
            }
        }
    }
}
