/*
 * Downloads the image on the IO dispatcher, then shows the notification with it, or with no image
 * when the download throws an IOException.
 */
package com.obleno.core.coroutine

import android.app.PendingIntent
import android.content.Context
import app.core.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

 class ImageNotificationTask(
    private val notifier: NotificationHelper,
    private val context: Context,
    private val title: String,
    private val body: String,
    private val flag: Boolean?,
    private val pendingIntent: PendingIntent,
    private val imageUrl: String
) {

    suspend fun run() {
        val image = withContext(Dispatchers.IO) {
            try {
                BitmapDownloader(imageUrl).download()
            } catch (e: IOException) {
                null
            }
        }
        // This runs back on the caller's dispatcher once withContext returns, and image may be
        // null.
        notifier.displayNotification(context, title, body, image, flag, pendingIntent)
    }
}
