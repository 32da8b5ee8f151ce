/*
 * Shows a notification synchronously with the stored title, body, flag and pending intent, and no
 * image.
 */
package com.obleno.core.coroutine

import android.app.PendingIntent
import android.content.Context
import app.core.NotificationHelper

 class NotificationShowTask(
    private val notifier: NotificationHelper,
    private val context: Context,
    private val title: String,
    private val body: String,
    private val flag: Boolean?,
    private val pendingIntent: PendingIntent) {

    fun run() {
        // Null fills the image slot that ImageNotificationTask fills with its downloaded bitmap.
        notifier.displayNotification(
            context,
            title,
            body,
            null,
            flag,
            pendingIntent
        )
    }
}
