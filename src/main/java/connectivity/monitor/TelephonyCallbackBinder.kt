/*
 * Wraps TelephonyManager registration of the API 31 TelephonyCallback listeners for
 * data-connection and call state. Each register function builds the callback around the caller's
 * bridge and returns that callback. Only the returned value, not the bridge the caller passed in,
 * can later be given to the matching unregister function.
 */
package connectivity.monitor

import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import java.util.concurrent.Executor

@RequiresApi(api = android.os.Build.VERSION_CODES.S)
internal fun registerDataConnectionCallback(
    telephonyManager: TelephonyManager,
    executors: Executor,
    dataConnectionApi31CallbackBridge: DataConnectionCallbackBridge
): DataConnectionCallbackBridge {
    val dataConnectionCallback = DataConnectionStateCallback(dataConnectionApi31CallbackBridge)
    // Callbacks run on the given executor, not on the main thread.
    telephonyManager.registerTelephonyCallback(executors, dataConnectionCallback)

    // The new callback is returned, not the bridge that was passed in. Unregistering casts its
    // argument to TelephonyCallback, and a plain bridge such as a lambda would fail that cast.
    return dataConnectionCallback
}

@RequiresApi(api = android.os.Build.VERSION_CODES.S)
internal fun registerCallStateCallback(
    telephonyManager: TelephonyManager,
    executors: Executor,
    callStateApi31CallbackBridge: CallStateCallbackBridge
): CallStateCallbackBridge {
    val callStateCallback = CallStateCallback(callStateApi31CallbackBridge)
    telephonyManager.registerTelephonyCallback(executors, callStateCallback)
    return callStateCallback
}

@RequiresApi(api = android.os.Build.VERSION_CODES.S)
internal fun unregisterDataConnectionCallback(
    telephonyManager: TelephonyManager,
    dataConnectionApi31CallbackBridge: DataConnectionCallbackBridge
) {
    // The argument must be the value that registerDataConnectionCallback returned. Any other
    // bridge fails the cast or matches no registered callback.
    telephonyManager.unregisterTelephonyCallback(dataConnectionApi31CallbackBridge as TelephonyCallback)

}

@RequiresApi(api = android.os.Build.VERSION_CODES.S)
internal fun unregisterCallStateCallback(
    telephonyManager: TelephonyManager,
    callStateApi31CallbackBridge: CallStateCallbackBridge
) {
    telephonyManager.unregisterTelephonyCallback(callStateApi31CallbackBridge as TelephonyCallback)

}
