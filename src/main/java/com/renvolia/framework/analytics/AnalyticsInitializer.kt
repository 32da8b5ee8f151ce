/*
 * Registers Analytics with androidx.startup, which initialises the singleton with the application
 * context and needs no earlier initializer.
 */
package com.renvolia.framework.analytics

import android.content.Context
import androidx.startup.Initializer

class AnalyticsInitializer : Initializer<Analytics> {
    override fun create(context: Context): Analytics {
        return Analytics.also { it.init(context.applicationContext) }
    }

    override fun dependencies() = emptyList<Class<Initializer<*>>>()
}
