package connectivity.monitor

import android.telephony.PhoneStateListener

/**
 * Below API 31: hands the network type of each data connection change to the monitor.
 */
@Suppress("DEPRECATION")
internal class LegacyDataConnectionListener(
    private val monitor: TelephonyStateMonitor
) : PhoneStateListener() {
    @Deprecated("Deprecated in Java")
    override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
        monitor.onDataConnectionStateChanged.invoke(networkType)
    }
}
