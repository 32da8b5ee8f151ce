/*
 * Androidx.startup initializer that hands the application context to AppContextHolder.init at
 * startup; it declares no dependencies, so it waits on no other initializer.
 */
package com.renvolia.framework.player.common

import android.content.Context
import androidx.startup.Initializer
import app.resources5.AppContextHolder

public class CommonInitializer : Initializer<AppContextHolder> {

    override fun create(context: Context): AppContextHolder =
        AppContextHolder.apply { init(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf()

}
