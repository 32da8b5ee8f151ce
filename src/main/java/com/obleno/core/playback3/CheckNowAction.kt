package com.obleno.core.playback3

import ad.manager.AdManager
import kotlinx.coroutines.CoroutineScope

class CheckNowAction(
    private val controller: AdManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Checks the playback state now; the check itself does nothing without a current ad.
        controller.checkNow()
    }
}
