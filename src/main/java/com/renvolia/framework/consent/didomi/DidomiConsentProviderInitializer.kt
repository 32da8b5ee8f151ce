/*
 * An App Startup initializer for consent.ConsentManager, imported under the alias
 * DidomiConsentProvider. It initializes that object with the application context and returns it,
 * and it waits on no other initializer.
 */
package com.renvolia.framework.consent.didomi

import android.content.Context
import consent.ConsentManager as DidomiConsentProvider
import androidx.startup.Initializer

class DidomiConsentProviderInitializer : Initializer<DidomiConsentProvider> {

    override fun create(context: Context): DidomiConsentProvider {
        DidomiConsentProvider.init(context.applicationContext)
        return DidomiConsentProvider
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
