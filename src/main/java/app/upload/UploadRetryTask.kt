/*
 * Checks pending upload sessions and starts an upload for each one whose retry delay has passed,
 * then reschedules itself. The delay before a session's next try grows as retryTimePeriodBase
 * raised to that session's retryCount, counted in seconds from lastRetryTimestamp. A session whose
 * job is already set is never relaunched here. The task posts itself again on the manager's
 * handler while any sessions remain, and retries every ten seconds while offline.
 */
package app.upload

import logging.Logger
import com.obleno.common.log.LogType
import com.obleno.core.rad.uploadSession as uploadRadSession
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UploadRetryTask: Runnable {
    override fun run() {

        if (UploadSessionManager.isOnline(UploadSessionManager.appContext)) {
            var waitTime = 10L // ten seconds
            for (uploadSession in UploadSessionManager.uploadSessions) {
                val currentTime = System.currentTimeMillis() / 1000

                // With base 10 and retryCount 1, delay is 10 seconds and nextDelay is 100 seconds.
                val delay = UploadSessionManager.retryTimePeriodBase.toDouble().pow(uploadSession.retryCount.toDouble()).toLong()
                val nextDelay = UploadSessionManager.retryTimePeriodBase.toDouble().pow((uploadSession.retryCount + 1).toDouble()).toLong()
                // The wait shrinks only when a session's next step is shorter than the current
                // wait; with base 10, nextDelay is at least 10, so the wait stays 10.
                if (nextDelay < waitTime) {
                    waitTime = (uploadSession.lastRetryTimestamp + nextDelay) - currentTime
                    // A deadline already passed would give zero or a negative wait, so 100 seconds
                    // is used instead.
                    if (waitTime <= 0) {
                        waitTime = 100
                    }
                }
                if (currentTime >= uploadSession.lastRetryTimestamp + delay && uploadSession.job == null) {
                    uploadSession.job = CoroutineScope(Dispatchers.IO).launch {
                        uploadRadSession(uploadSession)
                    }
                }
            }
            if (UploadSessionManager.uploadSessions.size > 0) {
                // The wait is in seconds, but postDelayed takes milliseconds.
                UploadSessionManager.handler.postDelayed(this, waitTime * 1000)
            }
        } else {
            Logger.log(LogType.e, "UploadSession","no internet connection")
            if (UploadSessionManager.uploadSessions.size > 0) {
                UploadSessionManager.handler.postDelayed(this, 10000)
            }        }
    }
}
