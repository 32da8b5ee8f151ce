/*
 * Forwards the start media event, narrowing the duration from Double to Float; nothing is sent
 * when mediaEvents is null.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

internal suspend fun StartTask(
    durationSec: Double,
    volume: Float,
    session: OmsdkTracker,
) {
    DefaultLogger.i("OmsdkTracker", "onStart(): Calling CYLALIX audioEvents.start(duration=[$durationSec] sec, volume=[$volume])")
    session.mediaEvents?.start(durationSec.toFloat(), volume)
}
