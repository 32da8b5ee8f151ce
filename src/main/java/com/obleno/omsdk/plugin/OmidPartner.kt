package com.obleno.omsdk.plugin

import android.content.pm.PackageManager
import app.ads.player.AppContextHolder

/**
 * The measurement partner's identity as the SDK reports it.
 */
object OmidPartner {

    /** The host app's version name; empty while the SDK has no context or the app has none. */
    @JvmStatic
    fun getHostAppVersion(): String {
        val context = AppContextHolder.applicationContext ?: return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
