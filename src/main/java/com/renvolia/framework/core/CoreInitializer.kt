/*
 * Runs Core.init with the application context through App Startup, so Core holds a context before
 * init(coreConfig, ...) is called. It declares no dependencies.
 */
package com.renvolia.framework.core

import android.content.Context
import androidx.startup.Initializer

class CoreInitializer : Initializer<Core> {

    override fun create(context: Context): Core {
        Core.init(context.applicationContext)
        return Core
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
