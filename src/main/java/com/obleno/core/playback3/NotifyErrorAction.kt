/*
 * Forwards its fixed error message to the manager's notifyError when run, passing null as the
 * second argument.
 */
package com.obleno.core.playback3

import ad.manager.AdManager
import kotlinx.coroutines.CoroutineScope

class NotifyErrorAction(
    private val controller: AdManager,
    private val errorMessage: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.notifyError(errorMessage, null)
    }
}
