/*
 * Two groups of Context extensions answer different questions: the first asks whether the app's
 * manifest requests a permission, the second whether that permission is granted at runtime. Each
 * wrapper only fixes the permission name and delegates to permissionExistsInManifest or
 * hasPermission. The manifest check reads the package's requested permissions through
 * PackageManager, and the grant check goes through ContextCompat.checkSelfPermission.
 */
package app.permissions3

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 *
 * Use these functions to check if the manifest contains a permission or not
 */
fun Context.fineLocationPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.coarseLocationPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * The InlinedApi suppression only silences lint about the background-location constant on older
 * API levels. The permission string is passed on unchanged.
 */
@SuppressLint("InlinedApi")
fun Context.backgroundLocationPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

fun Context.bluetoothPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.BLUETOOTH)

fun Context.recordAudioPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.RECORD_AUDIO)

fun Context.readExtAudioPermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.READ_EXTERNAL_STORAGE)

fun Context.writeExtStoragePermissionExistsInManifest() = permissionExistsInManifest(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 *
 * Use these functions to check if the user allows a permission
 */
fun Context.hasFineLocationPermission() = hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.hasCoarseLocationPermission() = hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)

@SuppressLint("InlinedApi")
fun Context.hasBackgroundLocationPermission() = hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

fun Context.hasBluetoothPermission() = hasPermission(this, Manifest.permission.BLUETOOTH)

fun Context.hasForegroundServiceLocationPermission() = hasPermission(this, Manifest.permission.FOREGROUND_SERVICE_LOCATION)

fun Context.hasRecordAudioPermission() = hasPermission(this, Manifest.permission.RECORD_AUDIO)

fun Context.hasWriteExtStoragePermission() = hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun Context.hasReadExtAudioPermission() = hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Returns true only when checkSelfPermission reports PERMISSION_GRANTED. Any other result, such as
 * PERMISSION_DENIED, gives false.
 */
fun hasPermission(context: Context, permission: String) =
    PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, permission)

fun permissionExistsInManifest(context: Context, permission: String): Boolean {
    val packageManager = context.packageManager
    try {
        val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        // requestedPermissions is null when the manifest requests no permissions. The elvis turns
        // that case into false instead of throwing.
        return info.requestedPermissions?.contains(permission) ?: false
    } catch (e: PackageManager.NameNotFoundException) {
        // A NameNotFoundException for the app's own package is only logged. The method then falls
        // through to the false return below.
        e.printStackTrace()
    }
    return false
}
