/*
 * Holds an optional Wi-Fi lock and an optional wake lock, and acquires or releases both together
 * in one call. Either lock may be null, in which case it is skipped.
 */
package app.creation

import android.net.wifi.WifiManager
import android.os.PowerManager
import app.log2.LogHelper

class LockHolder(
		private val wifiLock: WifiManager.WifiLock? = null,
		private val wakeLock: PowerManager.WakeLock? = null,
		private val wifiLockName: String,
		private val wakeLockName: String) {

	/**
	 * Synchronized, so concurrent lock calls on one holder are serialized. true acquires only
	 * locks not already held; false, the default, releases only held ones.
	 */
	@Synchronized
	fun lock(lock: Boolean = false) {
		LogHelper.debug(this, "lock($lock)")
		if (lock) {
			if (wifiLock?.isHeld == false) {
				LogHelper.debug(this, "Acquire WifiLock $wifiLockName")
				wifiLock.acquire()
			}
			if (wakeLock?.isHeld == false) {
				LogHelper.debug(this, "Acquire WakeLock $wakeLockName")
				wakeLock.acquire()
			}
		} else {
			if (wifiLock?.isHeld == true) {
				LogHelper.debug(this, "Release WifiLock $wifiLockName")
				wifiLock.release()
			}
			if (wakeLock?.isHeld == true) {
				LogHelper.debug(this, "Release WakeLock $wakeLockName")
				wakeLock.release()
			}
		}
	}

}
