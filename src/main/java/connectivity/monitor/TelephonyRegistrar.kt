/*
 * Version-gated entry points for the telephony callbacks. Below API 31 registration returns null
 * and unregistration does nothing. Otherwise the calls go to the binder functions. Overloads on
 * the bridge type choose data-connection or call-state handling. Callers keep the returned bridge
 * and pass it back to unregister.
 */
package connectivity.monitor

import android.os.Build
import android.telephony.TelephonyManager
import java.util.concurrent.Executor

internal object TelephonyRegistrar {
    fun registerTelephonyCallback(
        telephonyManager: TelephonyManager,
        executor: Executor?,
        dataConnectionApi31CallbackBridge: DataConnectionCallbackBridge
    ): DataConnectionCallbackBridge? {
        // Returning null here tells the caller that no callback exists to unregister later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null
        }

        return registerDataConnectionCallback(
            telephonyManager,
            executor!!,
            dataConnectionApi31CallbackBridge
        )
    }

    /**
     * The bridge passed must be the value returned at registration, because the binder casts it to
     * TelephonyCallback.
     */
    fun unregisterTelephonyCallback(
        telephonyManager: TelephonyManager,
        dataConnectionApi31CallbackBridge: DataConnectionCallbackBridge
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        unregisterDataConnectionCallback(
            telephonyManager,
            dataConnectionApi31CallbackBridge
        )
    }

    fun unregisterTelephonyCallback(
        telephonyManager: TelephonyManager,
        callStateApi31CallbackBridge: CallStateCallbackBridge
    ) {
        // Below API 31 nothing could have been registered through this object, so skipping is
        // consistent with the null return.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }

        unregisterCallStateCallback(telephonyManager, callStateApi31CallbackBridge)
    }

    /**
     * The call-state counterpart of the data-connection registration. It has the same
     * null-below-31 contract and the same non-null executor requirement.
     */
    fun registerTelephonyCallback(
        telephonyManager: TelephonyManager,
        executor: Executor?,
        callStateApi31CallbackBridge: CallStateCallbackBridge
    ): CallStateCallbackBridge? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return null
        }

        return registerCallStateCallback(
            telephonyManager,
            executor!!,
            callStateApi31CallbackBridge
        )
    }
}
