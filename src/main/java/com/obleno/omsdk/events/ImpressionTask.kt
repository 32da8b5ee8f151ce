package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

/**
 * Sends the impression at most once per session, and never after the session has finished.
 */
internal suspend fun ImpressionTask(session: OmsdkTracker) {
    // Check if the session is finished or an impression has already been sent
    val isInvalidSession = session.isFinished || session.sentImpression
    if (!isInvalidSession) {
        // Log AdEvents impression occurred
        DefaultLogger.i("OmsdkTracker", "onImpression(): Calling CYLALIX adEvents.impressionOccurred()")

        session.adEvents?.impressionOccurred()
        // Set even when adEvents is null, so no later call retries the impression.
        session.sentImpression = true

        // Log event processing result as 'OK'
        session.logImpressionOk()
    } else {
        // Log event processing result as 'Error'
        session.logImpressionError()
        DefaultLogger.d("OmsdkTracker", "onImpression(): SESSION FINISHED or Impression event already sent (NOT calling CYLALIX impression event)")
    }
}
