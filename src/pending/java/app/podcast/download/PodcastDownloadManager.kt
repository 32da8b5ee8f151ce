/*
 * Schedules podcast downloads as unique WorkManager jobs named by the target path string.
 * DownloadWorker writes to "<path>.part", and a DownloadObserver follows the job until it renames
 * the file and reports completion. The listener list is shared with that observer.
 * stopDownloadFile and deleteDownloadFile cancel work by the location's string, so they only match
 * a job when that string equals the `to` Uri given to startDownloadFile.
 */
package app.podcast.download

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import callbacks.AudioAdvertCallback
import com.ad.core.podcast.DownloadCondition
import com.ad.core.podcast.DownloadState
import com.ad.core.podcast.internal.DownloadWorker
import com.obleno.common.log.LogType
import logging.Logger
import podcasts.AdPodcastManager
import podcasts.PodcastDownload
import podcasts.PodcastDownloadListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class PodcastDownloadManager(var context: Context,
                             podcastManager: AdPodcastManager,
                             var conditions: Set<DownloadCondition>?
): Any() {
    private val adPodcastManager: AdPodcastManager = podcastManager
    /**
     * A copy-on-write list lets an observer iterate a snapshot while listeners are added or
     * removed on another thread.
     */
    internal val listenerList: CopyOnWriteArrayList<PodcastDownloadListener> = CopyOnWriteArrayList()

    fun addListener(listener: PodcastDownloadListener) {
        // Registering the same listener twice keeps a single entry.
        listenerList.addIfAbsent(listener)
    }

    fun cleanup() {
        listenerList.clear()
    }

    fun deleteDownloadFile(location: Uri) {
        Logger.log(LogType.i, "Download manager:", "Delete: ${location}")

        // The job is cancelled first. Then the partial file and the final file are each deleted if
        // present.
        WorkManager.getInstance(context).cancelUniqueWork(location.toString())
        var file = File(location.toString() + ".part")
        Logger.log(LogType.i, "Remove", file.toString())

        if (file.exists()) { file.delete() }

        file = File(location.toString())
        Logger.log(LogType.i, "Remove", file.toString())

        if (file.exists()) { file.delete() }
    }

    fun removeListener(listener: PodcastDownloadListener) {
        listenerList.remove(listener)
    }

    fun startDownloadFile(url: Uri,
                          decoratedUrl: Uri,
                          to: Uri, completion: AudioAdvertCallback) {
        val filePath = to.toString()
        // The worker downloads from the decorated URL. The plain URL is used only for the type
        // lookup and the PodcastDownload record.
        val inputData = Data.Builder()
                .putString("from", decoratedUrl.toString())
                .putString("to", "${filePath}.part")
                .build()
        var constraints: Constraints

        val constraintsBuilder = Constraints.Builder()
        // Without conditions, the only constraint is a connected network. The NotRoaming condition
        // replaces it with NOT_ROAMING.
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)

        conditions?.let { cond ->
            constraintsBuilder.setRequiresBatteryNotLow(cond.contains (DownloadCondition.BatteryNotLow))
            constraintsBuilder.setRequiresCharging(cond.contains (DownloadCondition.OnlyWhenCharging))
            constraintsBuilder.setRequiresStorageNotLow(cond.contains (DownloadCondition.StorageNotLow))

            if (cond.contains (DownloadCondition.NotRoaming)) {
                constraintsBuilder.setRequiredNetworkType(NetworkType.NOT_ROAMING)
            }
        }
        constraints = constraintsBuilder.build()

        val downloadWorkRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
                .setConstraints(constraints)
                .setInitialDelay(0, TimeUnit.SECONDS)
                .setInputData(inputData)
                .build()

        // Despite its name, this value holds a MIME type and stays "unknown" when no type is
        // found. For example, a URL ending in ".mp3" gives "mp3" and then "audio/mpeg".
        var pathExtension = "unknown"

        // Content URIs get their type from the ContentResolver, and other URLs get it from their
        // file extension.
        if ("content" == url.scheme) {
            val contentResolver = context.contentResolver

            (contentResolver.getType(url))?.let { mimeType ->
                pathExtension = mimeType
            }
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url.toString())
            pathExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: pathExtension
        }

        val podcastDownload = PodcastDownload(url, pathExtension, 0L, DownloadState.downloading, to)

        // REPLACE cancels any running job for the same path. That job's own observer then sees
        // CANCELLED and calls its completion with false.
        WorkManager.getInstance(context).enqueueUniqueWork(filePath, ExistingWorkPolicy.REPLACE, downloadWorkRequest)
        val workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(downloadWorkRequest.id)

        // observeForever has no lifecycle owner, so the observer stays registered until it removes
        // itself on a finished state.
        workInfoLiveData.observeForever(DownloadObserver(podcastDownload, this, completion, filePath, workInfoLiveData))

    }

    fun stopDownloadFile(location: Uri) {
        Logger.log(LogType.i, "Download manager:", "Stop: ${location}")
        // Stopping only cancels the job. Files stay on disk, and the job's observer marks the
        // download failed.
        WorkManager.getInstance(context).cancelUniqueWork(location.toString())
    }

    companion object {
        const val TAG = "AdPodcastDownloadManager"
    }
}
