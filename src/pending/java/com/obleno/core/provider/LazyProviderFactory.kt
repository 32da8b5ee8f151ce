/*
 * Creates a fresh LegacyConnectivityProvider from the held ProviderSource every time it is
 * invoked, typed as Any?.
 */
package com.obleno.core.provider

import connectivity.LegacyConnectivityProvider
import connectivity.ProviderSource

// Lazy factory for LegacyConnectivityProvider
class LazyProviderFactory(private val provider: ProviderSource) : () -> Any? {
    
    override operator fun invoke(): Any? {
        return LegacyConnectivityProvider(provider)
    }
}
