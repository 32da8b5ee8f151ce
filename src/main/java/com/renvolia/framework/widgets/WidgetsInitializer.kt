/*
 * Lets androidx.startup set up WidgetManager with the application context and return that object
 * as the result.
 */
package com.renvolia.framework.widgets

import android.content.Context
import app.lookup.WidgetManager
import androidx.startup.Initializer

internal class WidgetsInitializer : Initializer<WidgetManager> {

    // No dependencies on other libraries.
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * WidgetManager is referenced as an object, so the shared instance itself is returned.
     */
    override fun create(context: Context): WidgetManager = WidgetManager.apply { init(context.applicationContext) }
}
