/*
 * Runs a podcast file download as a background WorkManager job. The source URL and target file
 * arrive as input-data strings, and the transfer itself is handed to PodcastDownloadJob on the IO
 * dispatcher, whose result becomes this worker's result.
 */
package com.ad.core.podcast.internal

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obleno.core.playback2.PodcastDownloadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadWorker(appContext: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
       // Both keys must be present; a null for either skips the job and falls through to failure.
       inputData.getString(FROM_URL)?.let { from ->
           inputData.getString(TO_FILE)?.let { to ->
                return withContext(Dispatchers.IO) { PodcastDownloadJob(from, this@DownloadWorker, to).run() }
            }
        }
        return Result.failure()
    }

    companion object {
        const val TAG = "DownloadWorker"
        const val FROM_URL = "from"
        const val TO_FILE = "to"
        const val DOWNLOADED = "total"
        const val FILE_LENGTH = "fileLength"
        const val STATUS = "status"
        const val STATUS_FINISH = "finish"
        const val STATUS_CANCEL = "cancel"
        const val STATUS_ERROR = "error"
        const val ERROR = "error"
        const val STATUS_SUCCESS = "success"
    }
}
