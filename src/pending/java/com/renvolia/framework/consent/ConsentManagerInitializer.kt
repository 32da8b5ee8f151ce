package com.renvolia.framework.consent

import android.content.Context
import consent.ConsentManager
import y4.b

class ConsentManagerInitializer : b<ConsentManager> {

    override fun create(context: Context): ConsentManager {
        // The application context is used so the singleton never holds a shorter-lived context.
        ConsentManager.init(context.applicationContext)
        return ConsentManager
    }

    /**
     * No other b classes are listed here.
     */
    override fun dependencies(): List<Class<out b<*>>> = emptyList()

}
