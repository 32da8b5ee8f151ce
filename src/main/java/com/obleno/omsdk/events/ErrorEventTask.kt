/*
 * Reports a playback error to the session's ad session, typed VIDEO for video creatives and
 * GENERIC for all others.
 */
package com.obleno.omsdk.events

import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.ErrorType

import app.omsdk.OmsdkTracker

internal suspend fun ErrorEventTask(session: OmsdkTracker, message: String) {
    val errType = if (session.creativeType == CreativeType.VIDEO) ErrorType.VIDEO else ErrorType.GENERIC
    DefaultLogger.e("OmsdkTracker", "onError(): Calling CYLALIX adSession?.error() : $message")
    // A blank message is replaced, so the reported error never carries empty text.
    session.adSession?.error(errType, message.ifBlank { "(null message)" })
}
