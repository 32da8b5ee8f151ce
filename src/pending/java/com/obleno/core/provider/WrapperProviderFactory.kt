/*
 * Each invocation constructs a new WrappedProvider around the stored source and returns it as
 * Any?.
 */
package com.obleno.core.provider

import connectivity.WrappedProvider
import connectivity.WrapperSource

// Lazy factory for WrappedProvider
class WrapperProviderFactory(private val source: WrapperSource) : () -> Any? {
    
    override operator fun invoke(): Any? {
        return WrappedProvider(source)
    }
}
