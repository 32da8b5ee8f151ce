/*
 * Launches a coroutine on the main dispatcher that runs ImageNotificationTask with the stored
 * fields, so the download runs on IO and the display on main.
 */
package com.obleno.core.coroutine

import android.app.PendingIntent
import android.content.Context
import app.core.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationLauncher(
    private val notifier: NotificationHelper,
    private val context: Context,
    private val title: String,
    private val body: String,
    private val flag: Boolean?,
    private val pendingIntent: PendingIntent,
    private val imageUrl: String) {

    /**
     * Returns at once; the Job from launch isn't kept, so only the scope can cancel the work.
     */
    operator fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) {
            ImageNotificationTask(notifier, context, title, body, flag, pendingIntent, imageUrl).run()
        }
    }
}
