package download.notification

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import app.download.DownloadNotificationDetail
import app.image2.ImageLoadListener
import app.image2.ImageRequestFactory
import app.log2.LogHelper

/**
 * When the image arrives, it is cached under the notification id and the notification's latest
 * detail is posted again with it.
 */
class ImageLoadCallback(
    private val notifier: DownloadNotifier,
    private val context: Context,
    private val detail: DownloadNotificationDetail,
    private val callback: ImageRequestFactory,
) : ImageLoadListener {

    override fun onException(
        e: Exception
    ): Boolean {
        LogHelper.warn(
            this,
            e,
            "Problem loading image for notification ${detail.largeImageUrl}"
        )
        return true
    }

    override fun onResourceReady(
        resource: Drawable
    ): Boolean {
        LogHelper.debug(this, "Notification image resource ready")
        // The image goes on the detail posted last for this id, not on the older one it was asked
        // for; none is left once the notification was cancelled.
        val latest = notifier.latestDetails[detail.notificationId] ?: return true
        // Assumes a BitmapDrawable. Any other drawable type throws ClassCastException here.
        latest.largeImage = (resource as BitmapDrawable).bitmap
        // Cached so later updates for this id reuse the bitmap instead of loading it again.
        notifier.notificationImageMap[detail.notificationId] = latest.largeImage
        notifier.postNotification(context, latest, callback)
        return true
    }

}
