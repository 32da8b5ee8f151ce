package com.renvolia.framework.location.googleservices

import android.content.Context
import androidx.startup.Initializer
import app.location.AppContextHolder

/**
 * Hands the Google location services module its application context at start-up, as each other
 * module's initializer does for its own holder; the Play services location provider reads it.
 */
class LocationGoogleServicesInitializer : Initializer<AppContextHolder> {

    override fun create(context: Context): AppContextHolder {
        AppContextHolder.init(context.applicationContext)
        return AppContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
