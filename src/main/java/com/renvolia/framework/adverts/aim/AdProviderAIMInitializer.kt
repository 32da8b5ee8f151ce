package com.renvolia.framework.adverts.aim

import android.content.Context
import androidx.startup.Initializer

/**
 * Automatically loaded AIM advert provider Initializer class.
 * Intended to be automatically initialised (by including this class and registering it in the consuming apps androidManifest.xml)
 */
class AdProviderAIMInitializer : Initializer<AdProviderAIM> {
    /**
     * Creates and initializes the specified component and returns an instance of it.
     *
     * Implementations of this method should ensure that they are able to handle multiple calls without initializing the
     * component multiple times. Initialization of individual components is generally expensive, so you should always
     * cache the instance and simply return it when this method is called.
     *
     * Similarly, for components that must be initialized on the main thread, it may be appropriate to also use lock
     * protection. Processing of {@link androidx.startup.InitializationProvider} is a single threaded operation.
     *
     * @param context The application context.
     */
    override fun create(context: Context) = AdProviderAIM.also { it.init(context.applicationContext) }

    /**
     * @return A list of {@link androidx.startup.Initializer} instances that this
     * {@link androidx.startup.Initializer} depends on to be initialized.
     */
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
