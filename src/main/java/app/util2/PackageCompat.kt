/*
 * Sends package and geocoder lookups to the API 33 overloads on Android 13 and later, and to the
 * deprecated overloads below it, so callers use one signature on every level. The two package
 * lookups wrap the Int flags in the typed flag objects. The geocoder lookup turns the newer
 * listener-based call into a suspending call.
 */
package app.util2

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.obleno.common.callbacks.AddressListCallback
import kotlin.coroutines.suspendCoroutine

/**
 * A wrapper around [android.content.pm.PackageManager] and [android.location.Geocoder] which keeps
 * backward compatibility with old Android API levels.
 */
internal object PackageCompat {

    @JvmStatic
    fun getPackageInfo(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo {
        // The flags are widened to Long for PackageInfoFlags. A missing package still surfaces as
        // PackageManager's NameNotFoundException on both paths.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(packageName, flags)
        }
    }

    @JvmStatic
    fun getApplicationInfo(packageManager: PackageManager, packageName: String, flags: Int): ApplicationInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(packageName, flags)
        }
    }

    @JvmStatic
    suspend fun getFromLocation(geocoder: Geocoder, latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Suspends until AddressListCallback resumes the continuation; filterIsInstance then
            // drops any element that is not an Address.
            suspendCoroutine<List<*>> { continuation ->
                @Suppress("NewApi")
                geocoder.getFromLocation(latitude, longitude, maxResults, AddressListCallback(continuation))
            }.filterIsInstance<Address>()
        } else {
            // The older overload blocks the calling thread and can return null, which orEmpty
            // turns into an empty list.
            @Suppress("DEPRECATION")
            geocoder.getFromLocation(latitude, longitude, maxResults).orEmpty()
        }
    }
}
