/*
 * Calls the stored suspending block with the given scope as its receiver and returns its result.
 */
package com.obleno.core.coroutine

import kotlinx.coroutines.CoroutineScope

class ScopedBlockRunnerDup<T>(private val block: suspend CoroutineScope.() -> T) {

    suspend fun run(scope: CoroutineScope): T {
        return block.invoke(scope)
    }
}
