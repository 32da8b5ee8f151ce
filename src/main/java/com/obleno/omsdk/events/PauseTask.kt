/*
 * Logs and forwards a pause media event, doing nothing further when mediaEvents is null.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

internal suspend fun PauseTask(session: OmsdkTracker) {
    DefaultLogger.i("OmsdkTracker", "onPause(): Calling CYLALIX mediaEvents.pause()")
    session.mediaEvents?.pause()
}
