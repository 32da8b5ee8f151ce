/*
 * Lets androidx.startup initialize the shared ContextHolder object with the application context
 * and return it, depending on no other initializers.
 */
package com.renvolia.framework.feed.okhttp

import android.content.Context
import androidx.startup.Initializer
import app.http.ContextHolder

class OkHttpInitializer: Initializer<ContextHolder> {
    override fun create(context: Context): ContextHolder
        = ContextHolder.also { it.init(context.applicationContext) }

    override fun dependencies(): List<Class<out Initializer<*>>>
        = emptyList()
}
