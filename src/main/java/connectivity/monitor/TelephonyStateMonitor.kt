/*
 * Watches data-connection changes through TelephonyManager and passes only the network type code
 * to the lambda given at construction. On API 31 and above it registers a TelephonyCallback on a
 * fresh single-thread executor through TelephonyRegistrar. Below that it uses the deprecated
 * listen() with a legacy listener. An AtomicBoolean guards against double registration.
 * Unregistration undoes whichever path was taken and shuts the executor down.
 */
package connectivity.monitor

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.obleno.common.log.LogType
import logging.Logger
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

internal class TelephonyStateMonitor(
    internal val telephonyManager: TelephonyManager?,
    internal val onDataConnectionStateChanged: (Int) -> Unit
) {
    /**
     * Created only on first use, so API 31+ devices never build the legacy listener.
     */
    private val phoneStateListener by lazy {
        LegacyDataConnectionListener(
            this@TelephonyStateMonitor
        )
    }

    /**
     * Both fields are set together on API 31+ registration and used again by unregistration to
     * remove the same callback.
     */
    private var executor: ExecutorService? = null
    private var dataConnectionCallback: DataConnectionCallbackBridge? = null

    private val registered = AtomicBoolean(false)
    fun isRegistered(): Boolean = registered.get()

    @Suppress("DEPRECATION")
    fun registerTelephonyCallback() {
        if (!registered.get()) {
            try {
                telephonyManager?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // A new executor is made for each registration, so delivery runs off the
                        // main thread. Unregistration shuts it down.
                        executor = Executors.newSingleThreadExecutor()

                        // Only the network type is forwarded
                        dataConnectionCallback = TelephonyRegistrar.registerTelephonyCallback(
                            it,
                            executor as Executor,
                            DataConnectionCallbackBridge { _, networkType ->
                                onDataConnectionStateChanged.invoke(networkType)
                            }
                        )
                    } else {
                        // Below API 31 the state and type arrive through the legacy listener. What
                        // reaches the lambda depends on that listener.
                        it.listen(phoneStateListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE)
                    }

                    // The flag is set inside let, so with a null telephonyManager, or when
                    // registration throws, the monitor stays unregistered and a later call
                    // retries.
                    registered.set(true)
                }
            } catch (e: Exception) {
                Logger.log(LogType.e, "TelephonyCallback", e.message.orEmpty())
            }
        }
    }

    fun unregisterTelephonyCallback() {
        if (registered.get()) {
            try {
                telephonyManager?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // A null callback means nothing was registered, and only the executor
                        // cleanup runs.
                        dataConnectionCallback?.let { callback ->
                            TelephonyRegistrar.unregisterTelephonyCallback(
                                it,
                                callback
                            )
                        }

                        // shutdown lets queued callbacks finish but accepts no new tasks. The
                        // field is cleared so the next registration makes a new executor.
                        executor?.shutdown()
                        executor = null
                    } else {
                        // LISTEN_NONE stops all updates to the same lazy listener instance that
                        // was registered.
                        it.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
                    }

                    // If unregistering throws, the flag stays true, so a later call attempts
                    // removal again.
                    registered.set(false)
                }
            } catch (e: Exception) {
                Logger.log(LogType.e, "TelephonyCallback", e.message.orEmpty())
            }
        }
    }
}
