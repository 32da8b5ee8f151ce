package com.renvolia.framework.core

import android.content.Context
import y4.b

class CoreInitializer : b<Core> {

    override fun create(context: Context): Core {
        // The application context lives for the whole process, so the weak reference stays valid.
        Core.init(context.applicationContext)
        return Core
    }

    override fun dependencies(): List<Class<out b<*>>> = emptyList()

}
