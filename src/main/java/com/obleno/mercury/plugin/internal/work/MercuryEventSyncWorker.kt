package com.obleno.mercury.plugin.internal.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obleno.mercury.plugin.MercuryAnalyticsPlugin
import com.obleno.mercury.sync.EventUploadTask

/**
 * Posts the stored events to the endpoint the batcher put in its input data.
 */
class MercuryEventSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val url = inputData.getString("mercury_endpoint") ?: return Result.failure()
        return EventUploadTask(url, MercuryAnalyticsPlugin.dependencies(applicationContext))
    }
}
