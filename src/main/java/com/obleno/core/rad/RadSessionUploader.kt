/*
 * Posts one upload session's content as UTF-8 to its url with the manager's shared headers and
 * redirect count, then settles the session by the returned status. Finished and exhausted sessions
 * leave UploadSessionManager.uploadSessions and have their event ids removed from RadEventStore;
 * retried ones stay queued with a raised retry count. The job field is cleared on every path.
 */
package com.obleno.core.rad

import app.upload.RadEventStore
import app.upload.UploadSession
import app.upload.UploadSessionManager

import com.obleno.common.log.LogType

import logging.Logger

internal suspend fun uploadSession(upload: UploadSession) {
    val responseCode = com.obleno.common.Utils.synchronousApiCallWithStatus(
        upload.url,
        com.obleno.common.Utils.HttpMethodEnum.POST,
        UploadSessionManager.httpHeaders,
        upload.content.toByteArray(Charsets.UTF_8),
        3*1000,
        UploadSessionManager.redirectCount
    )

    UploadSessionManager.httpHeaders.forEach {
        Logger.log(
            LogType.v,
            "RadUploadAudioSession",
            "Header: ${it.key} -> ${it.value}"
        )
    }

    // 2xx and 4xx finish the upload; 5xx schedules a retry until the retry limit is reached.
    if ((responseCode in 200..299) || (responseCode in 400..499)) {
        val analyticsError = if (responseCode in 200..299) {
            "ok"
        } else {
            "drop"
        }
        UploadSessionManager.logAnalytics(upload.url, upload.listEventsId.size, analyticsError)
        UploadSessionManager.uploadSessions.remove(upload)
        RadEventStore.removeEventsList(upload.listEventsId)
        Logger.log(LogType.d, "RadUploadAudioSessions", "HTTP status:$responseCode ${upload.content}")
    } else if (responseCode >= 500) {
        Logger.log(LogType.e, "RadUploadAudioSessions error", "HTTP status:$responseCode")
        upload.lastRetryTimestamp = (System.currentTimeMillis() / 1000)
        // Equality check: starting from 0 with a limit of 3, three 5xx replies each add a retry,
        // and the fourth drops the session.
        if (upload.retryCount == UploadSessionManager.retryCount) {
            UploadSessionManager.logAnalytics(upload.url, upload.listEventsId.size, "fail")
            RadEventStore.removeEventsList(upload.listEventsId)
            UploadSessionManager.uploadSessions.remove(upload)
        } else {
            UploadSessionManager.logAnalytics(upload.url, upload.listEventsId.size, "retry")
            upload.retryCount++
        }
    } else {
        // Statuses below 200 or in 3xx are only logged; the session stays queued unchanged.
        Logger.log(LogType.e, "RadUploadAudioSessions", "HTTP status 100?:${responseCode}")
    }
    upload.job = null
}
