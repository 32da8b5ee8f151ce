package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceUtils {
    /** The device's Android id, or "" where the system gives none. */
    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
