/*
 * Logs and forwards the midpoint media event; a null mediaEvents makes the call do nothing.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

internal suspend fun MidpointTask(session: OmsdkTracker) {
    DefaultLogger.i("OmsdkTracker", "onMidpoint(): Calling CYLALIX mediaEvents.midPoint()")
    session.mediaEvents?.midpoint()
}
