/*
 * Job-scheduler entry point for downloads: starting a job binds DownloadManager2 to this service
 * and starts downloading, and a cancel intent cancels one request and ends the job.
 */
package com.renvolia.framework.download

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import app.log2.LogHelper

class DownloadJobService : JobService() {

    /**
     * Kept from onStartJob so finishJob can report completion; it stays null until a job has
     * started.
     */
    var params: JobParameters? = null

    companion object {
        const val ACTION_CANCEL_DOWNLOAD = ".action.CANCEL_DOWNLOAD"
        const val EXTRA_REQUEST_ID = "request_id"
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        LogHelper.d(this, "Download Service : onStopJob")
        // Returning false asks the scheduler not to reschedule a stopped job.
        return false
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        LogHelper.d(this, "Download Service : onStartJob")
        this.params = params
        DownloadManager2.apply {
            onServiceBound(this@DownloadJobService)
            startDownload()
        }
        // True tells the scheduler that work continues after this returns; finishJob ends it.
        return true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogHelper.d(this, "Download Service : onStartCommand")

        intent?.action?.let { action ->
            if (action.startsWith("${DownloadJobService::class.java.name}$ACTION_CANCEL_DOWNLOAD")) {
                // Bundle.getInt returns 0 for a missing key, so this is null only when there are
                // no extras at all.
                val requestId = intent.extras?.getInt(EXTRA_REQUEST_ID)

                if (requestId != null) {
                    DownloadManager2.cancel(requestId)
                }
                finishJob()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    fun finishJob() {
        LogHelper.d(this, "Download Service : finishJob")
        // Does nothing if no job has started; false means the finished job is not rescheduled.
        params?.let { jobFinished(it, false) }
    }
}
