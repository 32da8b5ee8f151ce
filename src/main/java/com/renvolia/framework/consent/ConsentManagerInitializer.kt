/*
 * Runs through App Startup: it calls ConsentManager.init with the application context and returns
 * the ConsentManager object. It declares no dependencies, so no other initializer has to run
 * first.
 */
package com.renvolia.framework.consent

import android.content.Context
import app.consent2.ConsentManager
import androidx.startup.Initializer

class ConsentManagerInitializer : Initializer<ConsentManager> {

    override fun create(context: Context): ConsentManager {
        ConsentManager.init(context.applicationContext)
        return ConsentManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
