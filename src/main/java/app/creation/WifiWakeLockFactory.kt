/*
 * Builds the Wi-Fi and wake lock objects once, tagged with the app name, and hands them to each
 * LockHolder it creates. Every holder from one factory shares the same two lock instances.
 */
package app.creation

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import app.core2.StringRes
import java.lang.ref.WeakReference

@SuppressLint("WakelockTimeout", "WakelockTimeoutLast")
class WifiWakeLockFactory(
		contextWr: WeakReference<Context>,
		private val wifiLockName: String,
		private val wakeLockName: String) : ViewFactory {
	private var wifiLock: WifiManager.WifiLock? = null
	private var wakeLock: PowerManager.WakeLock? = null

	init {
		// If the context has already been collected, both locks stay null and holders do nothing.
		contextWr.get()?.let {
			// Get wifi lock
			val wifiManager = it.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
			wifiLock = wifiManager?.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,
					"${it.getString(StringRes.app_name)}:$wifiLockName")
			// Not reference-counted, so one release frees the Wi-Fi lock however many acquires
			// came before.
			wifiLock?.setReferenceCounted(false)

			// Get wake lock
			val powerManager = it.getSystemService(Context.POWER_SERVICE) as? PowerManager
			wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"${it.getString(StringRes.app_name)}:$wakeLockName")
		}
	}

	override fun create() = LockHolder(wifiLock, wakeLock, wifiLockName, wakeLockName)

}
