/*
 * Creates a new ContextServiceWrapper around the given context each time it is invoked.
 */
package com.obleno.mercury.di

import android.content.Context
import service.ContextServiceWrapper

internal class ContextServiceFactory(private val context: Context) : () -> ContextServiceWrapper {
    override fun invoke(): ContextServiceWrapper = ContextServiceWrapper(context)
}
