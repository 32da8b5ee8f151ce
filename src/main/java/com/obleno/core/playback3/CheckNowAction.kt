package com.obleno.core.playback3

import ad.manager.AdManager
import kotlinx.coroutines.CoroutineScope

class CheckNowAction(
    private val controller: AdManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs endCurrentAd() with no index guard, unlike the other actions.
        controller.endCurrentAd(null)
    }
}
