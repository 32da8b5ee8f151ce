/*
 * Function object that resumes a suspended coroutine successfully with the list it receives, so it
 * should be invoked only once.
 */
package com.obleno.common.callbacks

import kotlin.coroutines.Continuation

internal class AddressListCallback(private val continuation: Continuation<List<*>>) :
    (List<*>) -> Unit {
    override fun invoke(addresses: List<*>) {
        continuation.resumeWith(Result.success(addresses))
    }

}
