package com.obleno.core.coroutine

import kotlinx.coroutines.CoroutineScope

// Invokes block with the given scope as its receiver and returns its result
suspend fun ScopedBlockCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?): Any? {
    // The result is passed through unchanged, so a null from block comes back as null.
    return block(scope)
}
