/*
 * Lets androidx.startup initialize the LocationManager2 object with the application context and
 * return it, with no dependencies.
 */
package com.renvolia.framework.location

import android.content.Context
import androidx.startup.Initializer

class LocationInitializer : Initializer<LocationManager2> {

    override fun create(context: Context): LocationManager2 {
        return LocationManager2.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
