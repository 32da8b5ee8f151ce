/*
 * Shows one notification under a single fixed channel id, optionally with a large image downloaded
 * from a URL. showNotification resolves the app context and the image, then hands off to
 * displayNotification. That method ensures the channel exists, builds the notification and posts
 * it only when the notification permission is granted. The channel is created at most once per
 * instance and cached in channel. Every post from the same instance reuses notificationId, so a
 * later call replaces the earlier notification.
 */
package app.core

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.ads.player.AppContextHolder
import com.obleno.common.log.LogType
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import permission.SelfPermissionChecker

/**
 * Simple helper class to display a notification in the notification center.
 *
 * @param notificationId id of the displayed notification.
 * @param silent optional parameter to create the notification channel without sound.
 */
class NotificationHelper(private val notificationId: Int = Random.nextInt(), private val silent: Boolean = false) {

    private val channelId: String = "obleno-interactive-notification-channel"

    @VisibleForTesting
    internal var channel: NotificationChannel? = null

    internal fun displayNotification(
        context: Context,
        title: String,
        text: String,
        bitmap: Bitmap? = null,
        autoCancel: Boolean? = null,
        intent: PendingIntent? = null
    ) {
        createNotificationChannel(context, AppContextHolder.applicationName)

        // An empty title falls back to the application name, which is then used both as the
        // content title and as the expanded title.
        val notificationTitle = if (title.isEmpty()) AppContextHolder.applicationName else title
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(notificationTitle)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text).setBigContentTitle(notificationTitle))

        // The small icon is the application icon read from applicationInfo; a failure here is only
        // logged and building continues.
        try {
            val applicationInfo: ApplicationInfo = context.applicationInfo
            val iconResourceId: Int = applicationInfo.icon
            builder.setSmallIcon(iconResourceId)
        } catch (e: Exception) {
            Logger.log(LogType.e, "Notification", "Notification retrieval did not succeed. Notification will not show")
        }

        // Optional settings are applied only when given, so null keeps the builder's defaults.
        autoCancel?.let { builder.setAutoCancel(autoCancel) }
        bitmap?.let { builder.setLargeIcon(bitmap) }
        intent?.let { builder.setContentIntent(intent) }

        val notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)

        // A result of 0 equals PackageManager.PERMISSION_GRANTED; any other result drops the
        // notification without notice.
        if (SelfPermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == 0
        ) {
            notificationManager.notify(null, notificationId, notification)
        }
    }

    @VisibleForTesting
    internal fun createNotificationChannel(context: Context, appName: String) {
        // Channels exist only from API 26 (O). Once a channel is cached, later calls return early
        // even if appName differs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channel != null)
            return

        val channel = NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = ""

        if (silent) {
            // set null rings / notifications sound
            channel.setSound(null, null)
        }

        val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)

        notificationManager?.createNotificationChannel(channel)

        this.channel = channel
    }

    fun showNotification(
        title: String,
        text: String,
        imageUrl: String? = null,
        autoCancel: Boolean? = null,
        intent: PendingIntent? = null
    ) {
        // Without an application context nothing is shown.
        val context = AppContextHolder.applicationContext ?: return

        // A URL made only of whitespace counts as no image.
        if (imageUrl != null && imageUrl.trim().isNotEmpty()) {
            // falls back to a notification without image when loading fails
            val exceptionHandler = CoroutineExceptionHandler { _, _ ->
                displayNotification(context, title, text, autoCancel = autoCancel, intent = intent)
            }
            // The scope has no dispatcher, so the download runs on Dispatchers.Default rather than
            // the caller's thread. If decoding returns null, the notification is shown without a
            // large icon.
            CoroutineScope(exceptionHandler).launch {
                val bitmap = URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
                displayNotification(context, title, text, bitmap, autoCancel, intent)
            }
        } else {
            displayNotification(context, title, text, autoCancel = autoCancel, intent = intent)
        }
    }
}
