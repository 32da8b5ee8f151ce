/*
 * Logs and forwards the first-quartile media event, which is skipped when the session's
 * mediaEvents is null.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

internal suspend fun FirstQuartileTask(session: OmsdkTracker) {
    DefaultLogger.i("OmsdkTracker", "onFirstQuartile(): Calling CYLALIX mediaEvents.firstQuartile()")
    session.mediaEvents?.firstQuartile()
}
