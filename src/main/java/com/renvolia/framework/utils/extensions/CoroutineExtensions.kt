package com.renvolia.framework.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Runs [block] on the IO dispatcher as a child of this scope; await the result for completion.
 */
fun <T> CoroutineScope.ioTaskAsync(block: suspend CoroutineScope.() -> T): Deferred<T> =
    async(Dispatchers.IO) { block() }

/**
 * Runs [block] on the IO dispatcher as a child of [parentScope].
 */
@JvmName("ioTaskAsyncIn")
fun <T> ioTaskAsync(parentScope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
    parentScope.ioTaskAsync(block)
