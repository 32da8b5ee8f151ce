/*
 * Adapts the API 31 data-connection listener to DataConnectionCallbackBridge. It forwards each
 * state and network type to the wrapped bridge unchanged. Since it is itself a TelephonyCallback,
 * unregistration can cast it back.
 */
package connectivity.monitor

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi

@RequiresApi(api = Build.VERSION_CODES.S) // For DataConnectionStateListener
internal class DataConnectionStateCallback(
    private val dataConnectionBridge: DataConnectionCallbackBridge
) :
    TelephonyCallback(),
    TelephonyCallback.DataConnectionStateListener,
    DataConnectionCallbackBridge {
    override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
        dataConnectionBridge.onDataConnectionStateChanged(state, networkType)
    }
}
