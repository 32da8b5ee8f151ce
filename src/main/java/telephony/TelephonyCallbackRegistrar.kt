/*
 * The callback field holds whichever object was registered, and a non-null value means
 * registration is active. A second register call does nothing, and a second unregister call
 * returns early. Unregistering picks the API by the stored object's type, so it matches what was
 * registered.
 */
package telephony

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import java.util.concurrent.Executor

/**
 * Hands the phone's call state (TelephonyManager.CALL_STATE_*) to [onCallState] between
 * [registerTelephonyCallback] and [unregisterTelephonyCallback]: a TelephonyCallback from
 * Android 12, a PhoneStateListener before it. Needs READ_PHONE_STATE.
 */
class TelephonyCallbackRegistrar(
    private val telephonyManager: TelephonyManager,
    private val onCallState: (Int) -> Unit
) {
    private var callback: Any? = null

    @SuppressLint("MissingPermission")
    fun registerTelephonyCallback() {
        // Stops a second listener being registered on top of the first, which would deliver each
        // call state twice.
        if (callback != null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val telephonyCallback = object : TelephonyCallback(), TelephonyCallback.CallStateListener {
                override fun onCallStateChanged(state: Int) = onCallState(state)
            }
            // Each state change is posted to the main looper, so onCallState runs on the main
            // thread, as the older listener also delivers it there.
            val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }
            telephonyManager.registerTelephonyCallback(mainExecutor, telephonyCallback)
            callback = telephonyCallback
        } else {
            @Suppress("DEPRECATION")
            val phoneStateListener = object : PhoneStateListener() {
                @Deprecated("Deprecated in Java")
                override fun onCallStateChanged(state: Int, phoneNumber: String?) = onCallState(state)
            }
            @Suppress("DEPRECATION")
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            callback = phoneStateListener
        }
    }

    fun unregisterTelephonyCallback() {
        val registered = callback ?: return
        // Cleared before unregistering, so calls made during or after teardown return at once.
        callback = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && registered is TelephonyCallback) {
            telephonyManager.unregisterTelephonyCallback(registered)
        } else if (registered is PhoneStateListener) {
            @Suppress("DEPRECATION")
            telephonyManager.listen(registered, PhoneStateListener.LISTEN_NONE)
        }
    }
}
