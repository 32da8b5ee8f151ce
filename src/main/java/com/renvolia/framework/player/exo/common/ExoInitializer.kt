/*
 * An App Startup initializer that passes the application context to this package's
 * AppContextHolder, with an empty dependency list so no other initializer must run first.
 */
package com.renvolia.framework.player.exo.common

import android.content.Context
import app.net.AppContextHolder
import androidx.startup.Initializer

class ExoInitializer : Initializer<AppContextHolder> {
    override fun create(context: Context): AppContextHolder {
        AppContextHolder.init(context.applicationContext)
        return AppContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
