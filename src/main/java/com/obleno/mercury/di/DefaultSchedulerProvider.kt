/*
 * Supplies Dispatchers.IO as the coroutine dispatcher, through one shared factory instance held in
 * the companion.
 */
package com.obleno.mercury.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DefaultSchedulerProvider : () -> CoroutineDispatcher {
    companion object {
        val instance = DefaultSchedulerProvider()
    }

    override fun invoke(): CoroutineDispatcher = Dispatchers.IO
}
