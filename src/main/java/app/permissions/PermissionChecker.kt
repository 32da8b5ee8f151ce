/*
 * Encodes the app's state for a fixed, ordered list of permissions and two foreground-service
 * checks as one string, one character per list entry. Each position holds the '1', '0', 'N' or 'C'
 * produced by getPermissionStatus for the entry at the same index. Positions that could not be
 * checked keep 'C'.
 */
package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import app.ads.player.AppContextHolder
import app.util2.PackageCompat
import com.obleno.common.Utils
import permission.SelfPermissionChecker

internal object PermissionChecker {
    /**
     * Index i of this list is character i of the result, so reordering or inserting entries shifts
     * every later position. The activity-recognition entry depends on the running API level.
     */
    private val oblenoPermissions: List<String> = listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.RECORD_AUDIO,
        "",
        Manifest.permission.WRITE_CALENDAR,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.CAMERA,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE,
        "",
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        else
            Manifest.permission.ACTIVITY_RECOGNITION,
        "com.obleno.foreground.service",
        "com.obleno.foreground.service.microphone"
    )

    fun getOblenoPermissionsString(): String {
        // With 14 entries the result is always 14 characters; for example, a null context gives
        // "CCCCCCCCCCCCCC".
        val results = CharArray(oblenoPermissions.size) { 'C' }

        val context = AppContextHolder.applicationContext

        if (context != null) {
            try {
                val packageManager = context.packageManager
                val packageInfo =
                    PackageCompat.getPackageInfo(packageManager, context.packageName, PackageManager.GET_PERMISSIONS)

                // If the package requests no permissions at all, every position stays 'C',
                // including the foreground-service and empty entries.
                if (packageInfo.requestedPermissions != null) {
                    for (i in oblenoPermissions.indices)
                        results[i] = getPermissionStatus(context, packageInfo, oblenoPermissions[i])
                }
            } catch (exception: Exception) {
                // entries that were not checked stay 'C'
            }
        }
        return results.concatToString()
    }

    private fun getPermissionStatus(context: Context, packageInfo: PackageInfo?, permission: String): Char {
        var status = 'C' // special case results

        // Empty entries always report '1'.
        if (permission.isEmpty())
            return '1'

        if (permission == "com.obleno.foreground.service") {
            status = if (Utils.hasAForegroundService(context))
                '1'
            else
                '0'
        } else if (permission == "com.obleno.foreground.service.microphone") {
            val hasMicrophoneServiceType = Utils.hasAForegroundServiceOfTypeMicrophone(context)

            status = if (hasMicrophoneServiceType == true)
                '1'
            else if (hasMicrophoneServiceType == false)
                '0'
            else
                'N' // microphone service type unknown
        } else {
            // C means that the permission is not requested or its check gives another result
            status = 'C'

            if (packageInfo?.requestedPermissions != null) {
                val permissions: Array<String?> = packageInfo.requestedPermissions!!

                for (p in permissions) {
                    // Matching is a case-insensitive substring test against each requested
                    // permission, and the first match decides the status and stops the loop. A
                    // result of 0 gives '1', -1 gives '0' and 10001 gives 'N'.
                    if (p!!.lowercase().contains(permission.lowercase())) {
                        when (SelfPermissionChecker.checkSelfPermission(context, permission)) {
                            0 -> status = '1'
                            -1 -> status = '0'
                            10001 -> status = 'N'
                            else -> {} // special case
                        }
                        break
                    }
                }
            }
        }
        return status
    }
}
