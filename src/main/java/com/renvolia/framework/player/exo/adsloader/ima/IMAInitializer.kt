/*
 * An App Startup initializer that hands the application context to AppContextHolder and declares
 * no prerequisites; both overrides are final, so subclasses keep this behaviour.
 */
package com.renvolia.framework.player.exo.adsloader.ima

import android.content.Context
import ads.AppContextHolder
import androidx.startup.Initializer

open class IMAInitializer : Initializer<AppContextHolder> {
    final override fun create(context: Context): AppContextHolder {
        AppContextHolder.init(context.applicationContext)
        return AppContextHolder
    }

    final override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
