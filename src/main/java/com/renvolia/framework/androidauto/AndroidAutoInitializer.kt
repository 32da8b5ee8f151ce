/*
 * Registers AndroidAutoPlayback with androidx.startup, which initialises it with the application
 * context. Listing UtilsInitializer as a dependency makes that initializer run first.
 */
package com.renvolia.framework.androidauto

import android.content.Context
import androidx.startup.Initializer
import com.renvolia.framework.utils.UtilsInitializer

class AndroidAutoInitializer : Initializer<AndroidAutoPlayback> {
    override fun create(context: Context): AndroidAutoPlayback {
        return AndroidAutoPlayback.also { it.init(context.applicationContext) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(UtilsInitializer::class.java)
    }
}
