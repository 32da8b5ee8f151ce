/*
 * Hands the application context to AppContextHolder at app startup through androidx.startup, with
 * no other initializers required to run first.
 */
package com.renvolia.framework.utils

import android.content.Context
import app.core2.AppContextHolder
import androidx.startup.Initializer

class UtilsInitializer : Initializer<AppContextHolder> {

    override fun create(context: Context): AppContextHolder {
        AppContextHolder.init(context.applicationContext)
        return AppContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return emptyList()
    }
}
