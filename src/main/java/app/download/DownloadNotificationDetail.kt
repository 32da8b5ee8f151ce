package app.download

import android.graphics.Bitmap

/**
 * Details for posting a download notification
 */
class DownloadNotificationDetail internal constructor(
    val notificationId: Int = DEFAULT_NOTIFICATION_ID,
    val startTimeMs: Long, // The time when the request is started
    // For posting the notification
    var largeImageUrl: String? = null,
    var largeImage: Bitmap? = null,
    var tickerText: String? = null,
    var messageTitle: String? = null,
    var messageText: String? = null,
    var progress: Int = 0
) {
    /**
     * Only the display fields go into the text; id, startTimeMs and progress are left out.
     */
    override fun toString(): String {
        return "AIMDownloadNotificationDetail(largeImageUrl=$largeImageUrl, largeImage=$largeImage, tickerText=$tickerText, messageTitle=$messageTitle, messageText=$messageText)"
    }
    companion object {
        /**
         * Used as the id when none is given, so notifications built without an id share it.
         */
        const val DEFAULT_NOTIFICATION_ID = 111
        const val GROUP_NAME = "download_manager"
    }
}
