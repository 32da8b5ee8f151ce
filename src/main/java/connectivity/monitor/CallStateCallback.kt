/*
 * Adapts the API 31 call-state listener to CallStateCallbackBridge by forwarding each state to the
 * wrapped bridge. Being both types lets the registrar later cast it back to TelephonyCallback.
 */
package connectivity.monitor

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi

@RequiresApi(api = Build.VERSION_CODES.S) // For CallStateListener
internal class CallStateCallback(
    private val callStateBridge: CallStateCallbackBridge
) : TelephonyCallback(), TelephonyCallback.CallStateListener,
    CallStateCallbackBridge {
    override fun onCallStateChanged(state: Int) {
        callStateBridge.onCallStateChanged(state)
    }
}
