/*
 * Lets androidx.startup initialize the lifecycle ContextHolder object with the application context
 * and return it, depending on no other initializers.
 */
package com.renvolia.framework.lifecycle

import android.content.Context
import androidx.startup.Initializer
import app.lifecycle.ContextHolder

class LifecycleInitializer : Initializer<ContextHolder> {

    override fun create(context: Context): ContextHolder {
        return ContextHolder.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
