/*
 * Decides when download notifications are shown and hands them to a NotificationController created
 * in init. Posting and summary updates do nothing until init has set the service and controller. A
 * download counts as background when the app is in the background or notifications are forced in
 * the foreground, and only then are per-request details posted and the summary updated. Details
 * are built from the request plus any bitmap already cached for that id. A missing image is
 * fetched and reposted through ImageLoadCallback, which reads notificationImageMap and
 * latestDetails; cancel clears both maps for an id.
 */
package download.notification

import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import com.renvolia.framework.download.DownloadConfig
import com.renvolia.framework.download.DownloadService

import app.download.DownloadNotificationDetail
import app.download.DownloadRequest2 as DownloadRequest
import app.image2.ImageRequestFactory
import app.log2.LogHelper

import drawables.loadImage

class DownloadNotifier(private val notificationId: Long) {

    /**
     * Bitmaps loaded for each notification id, read by buildDetail so later updates carry the
     * image without loading it again.
     */
    internal val notificationImageMap = HashMap<Int, Bitmap?>()
    /**
     * The detail last posted for each id, which a late image goes on; emptied per id in cancel.
     */
    internal val latestDetails = HashMap<Int, DownloadNotificationDetail>()
    private var service: Service? = null
    private var notificationController: NotificationController? = null

    companion object {
        fun isBackgroundDownload(config: DownloadConfig): Boolean {
            // Parsed as (isAppInBackground() ?: false) || showNotificationInForeground, so a
            // missing lifecycle manager counts as foreground.
            return config.lifecycleManager?.isAppInBackground() ?: false || config.showNotificationInForeground
        }
    }

    fun updateSummaryNotification(config: DownloadConfig, requestsInProgress: MutableList<DownloadRequest>)  {
        service?.let { context ->
            if (isBackgroundDownload(config)) {
                notificationController?.updateNotificationSummary(context, requestsInProgress, notificationId)
            }
        }
    }

    fun updateNotificationForRequest(
        config: DownloadConfig,
        request: DownloadRequest?,
        notificationId: Int
    ) {
        LogHelper.debug(this, "updateNotificationForRequest")
        if (isBackgroundDownload(config)) {
            val callback = config.imageRequestFactory
            // The Int parameter is the notification id, and the Long field goes in as the download
            // id.
            service?.let { context ->
                val detail =
                    buildDetail(request, notificationId, this.notificationId)
                postNotification(context, detail, callback)
            }
        } else {
            // In the foreground, API 34+ only hands the detail to a job service; below that
            // nothing is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Show notifications on screen even when in foreground
                notificationController?.setServiceNotification(buildDetail(request, notificationId, this.notificationId))
            }
        }
    }

    fun pushServiceToForeground(
        service: DownloadService,
        config: DownloadConfig,
        requestsInProgress: MutableList<DownloadRequest>
    ): Boolean {
        // Returns false when the download is not a background one or before init.
        return run {
            if (isBackgroundDownload(config)) {
                notificationController?.pushServiceToForeground(
                    service,
                    requestsInProgress,
                    notificationId
                ) ?: false
            } else {
                false
            }
        }
    }

    internal fun postNotification(context: Context, detail: DownloadNotificationDetail, callback: ImageRequestFactory?) {
        // Stored before posting so an image that loads later goes on this newest detail.
        latestDetails[detail.notificationId] = detail

        if (detail.largeImage != null) {
            notificationController?.postNotification(detail)
        } else {
            // Example: the first post has only a URL, so it starts the load and posts without a
            // picture; the callback then sets largeImage and calls here again, which takes the
            // branch above and starts no second load.
            detail.largeImageUrl?.let { url ->
                LogHelper.debug(this, "updateNotificationWithImageUrl")
                callback?.let {
                    url.loadImage(it).load(context, ImageLoadCallback(this@DownloadNotifier, context, detail, it))
                }
            }
            notificationController?.postNotification(detail)
        }
    }

    private fun buildDetail(
        request: DownloadRequest?,
        notificationId: Int,
        downloadId: Long
    ): DownloadNotificationDetail {

        val largeImageUrl = request?.content?.downloadImageUrl
        val largeImage = notificationImageMap[notificationId]

        val downloadTitle = request?.content?.downloadTitle ?: ""
        val messageTitle = request?.notificationMessageText ?: ""
        val messageText = request?.content?.downloadTitle ?: ""
        // A null request yields empty strings, no URL and progress 0.
        val progress = request?.progress?.toInt() ?: 0

        return DownloadNotificationDetail(
            notificationId,
            downloadId,
            largeImageUrl,
            largeImage,
            downloadTitle,
            messageTitle,
            messageText,
            progress
        )
    }

    fun init(serviceContext: Service, config: DownloadConfig): NotificationController {
        this.service = serviceContext
        val lifecycleManager = config.lifecycleManager
        val controller = NotificationController(ServiceHolder(serviceContext, lifecycleManager))
        notificationController = controller
        return controller
    }

    fun cancel(notificationId: Int) {
        notificationImageMap.remove(notificationId)
        // With the detail gone, an image that arrives later finds nothing and does not repost the
        // notification.
        latestDetails.remove(notificationId)
        notificationController?.cancel(notificationId)
    }

    fun clearDown() {
        // Drops the controller but keeps the service, so later posts do nothing until init runs
        // again.
        notificationController?.clearDown()
        notificationController = null
    }

}
