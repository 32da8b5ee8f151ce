/*
 * Forwards a skip media event only while isSessionActive() reports true; otherwise it neither logs
 * nor sends anything.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger

import app.omsdk.OmsdkTracker

internal suspend fun SkipTask(session: OmsdkTracker) {
    if (session.isSessionActive()) {
        DefaultLogger.i("OmsdkTracker", "onSkip(): Calling CYLALIX mediaEvents.skipped()")
        session.mediaEvents?.skipped()
    }
}
