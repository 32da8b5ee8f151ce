/*
 * Builds a new ContextBoundProvider from the stored source on each call, returning it untyped as
 * Any?.
 */
package com.obleno.core.provider

import connectivity.ContextBoundProvider
import context.ContextSource

// Lazy factory for ContextBoundProvider
class ContextProviderFactory(private val source: ContextSource) : () -> Any? {
    
    override operator fun invoke(): Any? {
        return ContextBoundProvider(source)
    }
}
