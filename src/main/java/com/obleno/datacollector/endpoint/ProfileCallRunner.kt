package com.obleno.datacollector.endpoint

import app.datacollector.internal.ProfileCall
import kotlinx.coroutines.CoroutineScope

/** The body of a profile call's coroutine: the call itself. */
internal class ProfileCallRunner(private val call: ProfileCall) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        call.makeProfileCallSuspendable()
    }
}
