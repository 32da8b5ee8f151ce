/*
 * Receives the result of loading a notification's large image. When the controller still shows the
 * same detail with the same URL, it stores the bitmap on that detail and has the controller post
 * it again.
 */
package notification

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.renvolia.framework.base.player.PlayerNotificationData
import app.image2.ImageLoadListener
import app.image2.ImageRequestFactory
import app.log2.LogHelper

class NotificationImageCallback(
        val owner: PlayerNotificationController,
        val detail: PlayerNotificationData,
        val context: Context,
        val callback: ImageRequestFactory?
) : ImageLoadListener {

    /**
     * The URL is captured at construction, so a later URL change on the shared, mutable detail can
     * be spotted when loading finishes.
     */
    private val requestedUrl = detail.largeImageUrl

    override fun onException(e: Exception): Boolean {
        LogHelper.w(owner, e, "Problem loading image for notification " + detail.largeImageUrl)
        return true
    }

    override fun onResourceReady(drawable: Drawable): Boolean {
        LogHelper.d(owner, "Notification image resource ready")
        // The identity check drops results meant for a detail the controller has since replaced.
        if (owner.currentNotificationDetail !== detail || detail.largeImageUrl != requestedUrl) {
            LogHelper.d(owner, "Notification image no longer matches the current detail")
        } else if (drawable is BitmapDrawable) {
            detail.largeImage = drawable.bitmap
            // Reposting with the bitmap set takes the bitmap branch of postNotification, so no
            // second load starts.
            owner.postNotification(context, detail, callback, false)
        } else LogHelper.w(owner, "Could not apply image, image is not of type BitmapDrawable")
        return true
    }
}
