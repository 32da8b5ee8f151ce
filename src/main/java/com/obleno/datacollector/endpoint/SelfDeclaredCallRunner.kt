/*
 * Wraps one self-declared call and its fixed arguments as a suspend function value, so a coroutine
 * builder can run it as its body.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.SelfDeclaredCall
import kotlinx.coroutines.CoroutineScope

/** The body of a self-declared call's coroutine: the call itself. */
internal class SelfDeclaredCallRunner(
    private val call: SelfDeclaredCall,
    private val selfDeclaredUrlString: String,
    private val sourceId: String?,
    private val bundleId: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope goes unused. The three values fixed at construction are passed to the call
     * unchanged, sourceId before bundleId.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        call.makeSelfDeclaredCallSuspendable(selfDeclaredUrlString, sourceId, bundleId)
    }
}
