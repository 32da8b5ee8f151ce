/*
 * Switches to a Handler-backed dispatcher on the main looper and runs the block there through
 * ScopedBlockRunnerCopy, suspending the caller until the result comes back.
 */
package com.obleno.core.coroutine

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class MainThreadBlockRunner<T>(private val block: suspend CoroutineScope.() -> T) {

    suspend fun run(): T {
        // A new Handler and dispatcher are built on every call.
        return withContext(Handler(Looper.getMainLooper()).asCoroutineDispatcher("MainThreadHandlerDispatcher")) {
            ScopedBlockRunnerCopy(block).run(this)
        }
    }
}
