package com.obleno.core.coroutine

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs block on a dispatcher backed by a Handler on the main looper.
 */
suspend fun MainThreadBlockCoroutine(block: suspend CoroutineScope.() -> Any?): Any? {
    val looper = Looper.getMainLooper()
    val handler = Handler(looper)
    // Each call builds a new Handler and dispatcher on the main looper, so code after withContext
    // resumes on the caller's original context.
    val dispatcher = handler.asCoroutineDispatcher("MainThreadHandlerDispatcher")
    
    return withContext(dispatcher) {
        // Execute the block in the custom scope
        com.obleno.core.coroutine.ScopedBlockCoroutine(this, block)
    }
}
