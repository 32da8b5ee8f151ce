package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.media.Position
import com.iab.omid.library.adswizz.adsession.media.VastProperties

import app.omsdk.OmsdkTracker

import kotlinx.coroutines.CoroutineScope

internal suspend fun LoadedTask(
    coroutineScope: CoroutineScope,
    session: OmsdkTracker,
    thresholdSec: Double,
    isAutoPlay: Boolean
) {
    // A skip delay below the threshold marks the ad skippable; for example, a delay of 5 with a
    // threshold of 30 is skippable, and a delay of 30 is not.
    val vastProperties = when {
        // Use skippable properties if the skip delay is below the threshold
        session.skipDelaySec < thresholdSec ->
            VastProperties.createVastPropertiesForSkippableMedia(
                session.skipDelaySec.toFloat(),
                isAutoPlay,
                Position.STANDALONE
            )

        // Otherwise use non-skippable properties
        else -> {
            VastProperties.createVastPropertiesForNonSkippableMedia(isAutoPlay, Position.STANDALONE)
        }
    }

    // Log loaded event if OMSDK integration is available
    DefaultLogger.i("OmsdkTracker", "onLoaded(): Calling CYLALIX adEvents.loaded() with vastProperties: $vastProperties")
    // Logs an error when adEvents is null, and also whenever loaded() returns null.
    session.adEvents?.loaded(vastProperties)?.also {
        session.logAdLoadedOk()
    } ?: session.logAdLoadedError()
}
