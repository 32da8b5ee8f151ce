/*
 * Each getter looks up this app's own package info; a failed lookup gives null, which the getters
 * turn into an empty name or a code of 0.
 */
package app.buildconfig

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * The installed app's version, read from the package manager.
 */
object AppVersionInfo {

    fun getPackageInfo(context: Context): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun getVersionName(context: Context): String = getPackageInfo(context)?.versionName ?: ""

    /**
     * PackageInfoCompat gives the full Long version code on every API level, including the major
     * part where the platform has one.
     */
    fun getVersionCode(context: Context): Long =
        getPackageInfo(context)?.let { PackageInfoCompat.getLongVersionCode(it) } ?: 0L
}
