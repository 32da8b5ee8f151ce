/*
 * Registers AnalyticsContext with androidx.startup, initialising it with the application context
 * rather than the caller's context, and returning the object itself with no prerequisites.
 */
package com.renvolia.framework.analytics.firebase

import analytics.AnalyticsContext
import android.content.Context
import androidx.startup.Initializer

class FirebaseAnalyticsInitializer: Initializer<AnalyticsContext> {
    override fun create(context: Context): AnalyticsContext {
        return AnalyticsContext.also { it.init(context.applicationContext) }
    }

    override fun dependencies() = emptyList<Class<Initializer<*>>>()
}
