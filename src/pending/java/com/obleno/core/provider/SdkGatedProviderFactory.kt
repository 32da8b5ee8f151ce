package com.obleno.core.provider

import android.os.Build
import connectivity.NetworkCallbackProvider
import connectivity.ProviderSource

// Lazy factory for NetworkCallbackProvider: creates it only on API 31 and above, else returns null
class SdkGatedProviderFactory(private val provider: ProviderSource) : () -> Any? {
    
    override operator fun invoke(): Any? {
        // Below API 31 this returns null, so callers must handle a missing provider.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NetworkCallbackProvider(provider)
        } else {
            null
        }
    }
}
