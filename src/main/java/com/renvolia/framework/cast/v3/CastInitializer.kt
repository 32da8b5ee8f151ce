/*
 * App Startup initializer that stores the application context in CastContextHolder and returns the
 * holder. It depends on no other initializer.
 */
package com.renvolia.framework.cast.v3

import android.content.Context
import androidx.startup.Initializer

class CastInitializer : Initializer<CastContextHolder?> {
    override fun create(context: Context): CastContextHolder {
        CastContextHolder.init(context.applicationContext)
        return CastContextHolder
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
