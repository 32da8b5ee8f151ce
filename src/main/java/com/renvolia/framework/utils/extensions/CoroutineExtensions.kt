package com.renvolia.framework.utils.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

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

/**
 * Launches [block] on the IO dispatcher as a child of [parentScope]; the returned job can cancel it.
 */
fun ioJob(parentScope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    parentScope.launch(Dispatchers.IO) { block() }
