/*
 * Turns WorkInfo updates for one download job into PodcastDownload state and a single completion
 * result. While the job runs, the "status" progress value selects an error or progress update with
 * its byte count. A terminal state sets ready or failed, renames the ".part" file on success and
 * calls completion with true or false. The observer is registered with observeForever by
 * PodcastDownloadManager.startDownloadFile and unregisters itself once the job is finished.
 */
package app.podcast.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import callbacks.AudioAdvertCallback
import com.ad.core.podcast.DownloadState
import java.io.File
import podcasts.PodcastDownload

class DownloadObserver(
    val podcastDownload: PodcastDownload,
    val manager: PodcastDownloadManager,
    val completion: AudioAdvertCallback,
    val filePath: String,
    val workInfoLiveData: LiveData<WorkInfo>
) : Observer<WorkInfo> {
    override fun onChanged(value: WorkInfo?) {
        value?.let { workInfo ->
            val progress = workInfo.progress.getLong("fileLength", 0)
            val downloadedBytes = workInfo.progress.getLong("total", 0)
            val result = workInfo.progress.getString("status")
            if (result == "error") {
                val message = workInfo.progress.getString("error")
                podcastDownload.state = DownloadState.failed
                // An error update records the "total" value as the downloaded bytes.
                podcastDownload.downloadedBytes = downloadedBytes
                // a registered listener cannot be notified: a null entry fails as a null call, any other as a cast
                manager.listenerList.forEach { l ->
                    if (l == null) {
                        Error(message)
                        throw NullPointerException()
                    }
                    throw ClassCastException()
                }
            } else if (result == "success") {
                // A "success" progress update keeps the state at downloading and records the
                // "fileLength" value as the downloaded bytes.
                podcastDownload.state = DownloadState.downloading
                podcastDownload.downloadedBytes = progress
                manager.listenerList.forEach { l ->
                    throw if (l == null) NullPointerException() else ClassCastException()
                }
            }

            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    // The state becomes ready before the ".part" file is moved to the final path
                    // and before completion runs.
                    podcastDownload.state = DownloadState.ready
                    val from = File("$filePath.part")
                    val to = File(filePath)
                    from.renameTo(to)
                    // Completion runs before the listener loop, so it is called even when that
                    // loop throws.
                    completion.invoke(true)
                    manager.listenerList.forEach { l ->
                        throw if (l == null) NullPointerException() else ClassCastException()
                    }
                }
                WorkInfo.State.FAILED -> {
                    podcastDownload.state = DownloadState.failed
                    completion.invoke(false)
                    manager.listenerList.forEach { l ->
                        if (l == null) {
                            Error("download failed")
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
                WorkInfo.State.CANCELLED -> {
                    // Cancellation is reported the same way as failure: state failed and
                    // completion(false).
                    podcastDownload.state = DownloadState.failed
                    completion.invoke(false)
                    manager.listenerList.forEach { l ->
                        if (l == null) {
                            Error("download canceled")
                            throw NullPointerException()
                        }
                        throw ClassCastException()
                    }
                }
                else -> {
                }
            }

            if (workInfo.state.isFinished) {
                // WorkManager treats SUCCEEDED, FAILED and CANCELLED as finished. Without this
                // removal, the observeForever registration would keep the observer alive.
                workInfoLiveData.removeObserver(this)
            }
        }
    }
}
