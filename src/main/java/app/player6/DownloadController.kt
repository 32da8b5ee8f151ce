/*
 * Runs a download toggle for one piece of content and publishes its state as LiveData for the UI.
 * init must run first. It stores the manager, seeds progress, downloaded and requested from it,
 * builds the one request that every later action reuses, and registers this object as a listener.
 * User actions go through downloadOrDelete or delete, and manager events update the LiveData in
 * downloadEventReceived until onCleared unregisters.
 */
package app.player6

import androidx.lifecycle.MutableLiveData
import app.download.DownloadContent
import app.download.DownloadListener
import app.download.DownloadManager2
import app.download.DownloadRequest2
import app.media.MediaService
import app.permissions2.PermissionRationale
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.player.ServicePlayer

open class DownloadController : PlayerViewModel(), DownloadListener {

    /**
     * Assigned only in init, so reading it earlier throws. The actions below first check the
     * manager, which init sets at the same time.
     */
    lateinit var downloadRequest: DownloadRequest2
    var downloadManager: DownloadManager2? = null
    var downloadContent: DownloadContent? = null

    val downloadProgress = MutableLiveData<Float?>(0f)
    val downloaded = MutableLiveData<Boolean?>(false)
    val requested = MutableLiveData<Boolean?>(false)

    fun init(
        downloadNotificationTextPrefix: String = "",
        downloadPermissionRationalText: PermissionRationale = PermissionRationale("", "", ""),
        service: DownloadContent,
        feeds: List<MediaService>? = null,
        player: ServicePlayer,
        downloadManager: DownloadManager2,
    ) {
        this.downloadManager = downloadManager

        downloaded.value = downloadManager.isContentDownloaded(service)
        downloadProgress.value = downloadManager.getProgress(service)
        requested.value = downloadManager.isRequested(service)

        downloadRequest = DownloadRequest2(
            notificationMessageText = "$downloadNotificationTextPrefix ${service.downloadTitle}",
            permissionRationalText = downloadPermissionRationalText,
            content = service,
        )
        this.downloadContent = service
        downloadManager.addDownloadListener(this)
        // Only media content also sets up playback, through the other init overload with the feeds
        // as its playlist.
        if (service is MediaService) {
            this.init(
                service = service,
                playlist = feeds,
                player = player,
                liveTimeStringFormatter = this.liveTimeFormatter,
                odTimeStringFormatter = this.odTimeFormatter,
            )
        }
    }

    /**
     * Works as a three-way toggle: downloaded content is deleted, a pending request is cancelled,
     * and otherwise the viewer is asked to start the download.
     */
    fun downloadOrDelete() {
        val manager = downloadManager ?: return
        downloadContent?.let {
            if (manager.isContentDownloaded(it)) {
                manager.deleteDownload(downloadRequest)
            } else {
                if (manager.isRequested(it)) {
                    manager.getRequestForContent(it)?.let {
                        manager.cancel(it)
                    }
                } else {
                    // Without a viewer from setView nothing starts, and requested is just re-read.
                    viewer?.startDownload(downloadRequest)
                    downloadContent?.let {
                        requested.value = manager.isRequested(it)
                    }

                }
            }
        }
    }

    fun delete() {
        // Before init the manager is null, so the call and its argument are both skipped and the
        // uninitialized request is never read.
        downloadManager?.deleteDownload(downloadRequest)
    }

    override fun isCurrentService(mediaService: MediaService?): Boolean {
        // Also counts as current when the manager finds matching metadata ids with the player's
        // current service; with no manager this side is false.
        return super.isCurrentService(mediaService) ||
                downloadManager?.metadataIdsMatch(mediaService, this.player?.currentService) ?: false
    }

    var viewer: Downloader? = null

    fun setView(view: Downloader) {
        this.viewer = view
    }

    override fun onCleared() {
        super.onCleared()
        downloadManager?.removeDownloadListener(this)
    }

    override fun downloadEventReceived(evt: AIMDownloadEvent) {

        // Progress and requested follow only events for this exact content, but downloaded is
        // re-read on any metadata update with a matching id.
        downloadContent?.let { service ->
            if (evt.request.content == service) {
                downloadProgress.value = evt.request.progress

                requested.value = downloadManager?.isRequested(service)
            }

            if (evt.event == AIMDownloadEvent.DownloadEventType.META_DATA_UPDATED) {
                // Two nulls also compare equal, for example when there is no manager and the event
                // carries no metadata.
                if (downloadManager?.getMetadataIdFor(service) == evt.metadata?.id)
                    downloaded.value = downloadManager?.isContentDownloaded(service)
            }
        }
    }

}
