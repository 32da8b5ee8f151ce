package app.permissions3

import android.content.Context

/**
 * The permission checks of PermissionChecks.kt in the form the location classes call them.
 */
object PermissionChecks {
    fun hasCoarseLocationPermission(context: Context) = context.hasCoarseLocationPermission()

    fun hasBackgroundLocationPermission(context: Context) = context.hasBackgroundLocationPermission()

    fun hasForegroundServiceLocationPermission(context: Context) = context.hasForegroundServiceLocationPermission()

    fun fineLocationPermissionExistsInManifest(context: Context) = context.fineLocationPermissionExistsInManifest()
}
