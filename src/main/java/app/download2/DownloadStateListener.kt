/*
 * Reacts to download state changes reported by the download manager and passes them on to the
 * callbacks registered in PreCacheManager, both those keyed by asset URI and those in the global
 * list, then records analytics. The asset URI string is the key into each of PreCacheManager's
 * maps. A queued event marks the URI as not yet started. The first downloading event after that
 * flips the mark and raises a single start callback, and completion drops the mark. Callbacks are
 * held weakly, so ones already collected are skipped.
 */
package app.download2

import com.obleno.common.log.DefaultLogger
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadManager.Listener as DownloadManagerListener

class DownloadStateListener : DownloadManagerListener {

    private object StateLabel {
        const val QUEUED = "STATE"
    }

    /**
     * These values match ExoPlayer's Download state constants. States not listed here, such as
     * stopped or removing, fall through the when below with no action.
     */
    private object DownloadState {
        const val QUEUED = 0
        const val DOWNLOADING = 2
        const val COMPLETED = 3
        const val FAILED = 4
    }


    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, e: Exception?) {
        val assetUri = download.request.uri.toString()
        when (download.state) {
            DownloadState.DOWNLOADING -> {
                DefaultLogger.d(
                    StateLabel.QUEUED,
                    "DOWNLOADING ---> uri:" + assetUri + ", percentDownloaded: " + download.percentDownloaded
                )
                // This compares with false rather than testing for absence. The start callback
                // therefore fires once per queued cycle, and never for a URI whose queued event
                // was not seen, where the lookup gives null.
                if (PreCacheManager.downloadStartedMap[assetUri] == false) {
                    PreCacheManager.downloadStartedMap[assetUri] = true
                    PreCacheManager.listeners[assetUri]?.forEach { it.get()?.onDownloadStarted(assetUri) }
                    PreCacheManager.globalListenerList.forEach { it.get()?.onDownloadStarted(assetUri) }
                    PreCacheManager.logOnDownloadStarted(assetUri)
                }
            }

            // Failure callbacks receive an Error that carries only the stop reason. The started
            // mark for the URI is left as it is.
            DownloadState.FAILED -> {
                download.percentDownloaded
                PreCacheManager.listeners[assetUri]?.forEach {
                    it.get()
                        ?.onDownloadFailed(
                            assetUri,
                            Error("Stop Reason: ${download.stopReason}")
                        )
                }
                PreCacheManager.globalListenerList.forEach {
                    it.get()
                        ?.onDownloadFailed(
                            assetUri,
                            Error("Stop Reason: ${download.stopReason}")
                        )
                }
                PreCacheManager.logOnDownloadFailed(assetUri)
            }

            DownloadState.COMPLETED -> {
                DefaultLogger.d(
                    StateLabel.QUEUED,
                    "COMPLETED ---> uri:" + assetUri + ", percentDownloaded: " + download.percentDownloaded
                )
                // With the mark removed, a later DOWNLOADING event for this URI notifies nobody
                // until the URI is queued again.
                PreCacheManager.downloadStartedMap.remove(assetUri)
                PreCacheManager.listeners[assetUri]?.forEach { it.get()?.onDownloadCompleted(assetUri) }
                PreCacheManager.globalListenerList.forEach { it.get()?.onDownloadCompleted(assetUri) }
                PreCacheManager.logOnDownloadCompleted(assetUri)
            }

            DownloadState.QUEUED -> {
                DefaultLogger.d(
                    StateLabel.QUEUED,
                    "QUEUING ---> uri:" + assetUri + ", percentDownloaded: " + download.percentDownloaded
                )
                PreCacheManager.downloadStartedMap[assetUri] = false
            }
        }
    }

    override fun onIdle(downloadManager: DownloadManager) {

    }

    override fun onInitialized(downloadManager: DownloadManager) {

    }

    /**
     * Only the per-URI callback list is dropped; the global listeners and the started mark stay.
     */
    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {

        PreCacheManager.listeners.remove(download.request.uri.toString())

    }

    override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {

    }

    override fun onRequirementsStateChanged(
        downloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int,
    ) {

    }

    override fun onWaitingForRequirementsChanged(
        downloadManager: DownloadManager,
        waitingForRequirements: Boolean,
    ) {

    }
}
