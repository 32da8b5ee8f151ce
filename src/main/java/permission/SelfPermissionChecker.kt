package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether this app holds a permission: [PackageManager.PERMISSION_GRANTED] (0),
 * [PackageManager.PERMISSION_DENIED] (-1), or [UNKNOWN] when the check itself fails.
 */
object SelfPermissionChecker {
    const val UNKNOWN = 10001

    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String): Int {
        return try {
            ContextCompat.checkSelfPermission(context, permission)
        } catch (e: RuntimeException) {
            UNKNOWN
        }
    }

    /** Whether the app holds coarse or fine location. */
    @JvmStatic
    fun checkIfAnyLocationPermissionIsGranted(context: Context): Boolean =
        checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
