/*
 * Builds and posts the Android notifications for downloads. There is one group summary under the
 * fixed id 111 that counts the running requests, and one ongoing progress notification per request
 * id with a cancel action. The summary is either notified directly or used to start the service in
 * the foreground. Per-request notifications go to a job service on API 34+ or to
 * NotificationManager on the main thread. Both builders create the app-named channel before
 * building, and cancel removes a request's notification on the main looper.
 */
package download.notification

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue

import androidx.core.app.NotificationCompat

import com.renvolia.framework.download.DownloadJobService
import com.renvolia.framework.download.DownloadService
import com.renvolia.framework.download.R

import app.download.DownloadNotificationDetail
import app.download.DownloadNotifier as DownloadNotificationHandler
import app.download.DownloadRequest2 as DownloadRequest

import app.log2.LogHelper

import drawables.getBitmapFromRes
import drawables.scaleImage

class NotificationController(private val config: ServiceHolder) : DownloadNotificationHandler {

    private val notificationManager: NotificationManager =
        config.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Removes any summary left from an earlier run before new ones are posted.
     */
    init {
        notificationManager.cancel(111)
    }

    override fun updateNotificationSummary(
        context: Context,
        requestsInProgress: MutableList<DownloadRequest>,
        postTime: Long,
    ) {
        LogHelper.debug(this, "updateNotificationSummary : Requests in progress : ${requestsInProgress.size}")
        val size = requestsInProgress.size
        // An empty list removes the summary, so it disappears when the last download ends.
        if (size > 0) {
            notificationManager.notify(
                111,
                createSummaryBuilder(context, requestsInProgress, postTime).build()
            )
        } else {
            notificationManager.cancel(111)
        }
    }

    @SuppressLint("InlinedApi")
    override fun pushServiceToForeground(
        service: Service,
        requestsInProgress: MutableList<DownloadRequest>,
        postTime: Long,
    ): Boolean {
        try {
            val builder = createSummaryBuilder(service, requestsInProgress, postTime).build()
            service.startForeground(111, builder)
            return true
        } catch (ex: Exception) {
            // Only the API 31+ refusal to start a foreground service is logged as a warning; any
            // other failure is logged as an error, and both return false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ex is ForegroundServiceStartNotAllowedException) {
                // App not in a valid state to start background service
                // API 31+ ForegroundServiceStartNotAllowedException
                LogHelper.warn(this, "Cannot start foreground service whilst app is in the background API 31+")
            } else {
                LogHelper.error(this, ex)
            }
        }
        return false
    }

    fun createSummaryBuilder(
        context: Context,
        requestsInProgress: MutableList<DownloadRequest>,
        postTime: Long,
    ): NotificationCompat.Builder {

        // build notification channel
        val channelId = context.getString(R.string.app_name)
        // The channel uses the app name as both id and display name, with high importance and no
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create the channel (if the channel exists this won't do anything)
            val mChannel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.description = channelId
            mChannel.setImportance(NotificationManager.IMPORTANCE_HIGH)
            mChannel.setSound(null, null)
            createNotificationChannel(mChannel)
        }
        // Example: three requests give "3 " followed by the files-downloading string.
        val filesDownloading =
            "${requestsInProgress.size} ${context.getString(R.string.download_notification_text_files_downloading)}"
        val style =
            NotificationCompat.InboxStyle()
        style.setSummaryText(filesDownloading)


        val builder =
            NotificationCompat.Builder(
                context,
                channelId
            )
        // Marked as the summary of the "download_manager" group, which the per-request
        // notifications from buildNotification also join.
        builder.setSmallIcon(R.drawable.download_notification_small_icon).setWhen(postTime)
            .setStyle(style)
            .setGroup("download_manager").setGroupSummary(true)
        return builder

    }

    override fun postNotification(detail: DownloadNotificationDetail) {
        val notification = buildNotification(detail)
        val notificationId = detail.notificationId
        // A DownloadJobService on API 34+ receives the notification through setNotification with
        // its job params; with no params nothing is posted, and this path never falls back to the
        // manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (config.context is DownloadJobService) {
                val params = config.context.params
                if (params != null) {
                    @Suppress("NewApi")
                    config.context.setNotification(
                        params,
                        notificationId,
                        notification,
                        JobService.JOB_END_NOTIFICATION_POLICY_DETACH
                    )
                }
                return
            }
        }
        // Posted on the main looper, the same queue cancel uses, so a cancel issued after a post
        // is applied after it.
        handler.post {
            notificationManager.notify(
                notificationId,
                notification
            )
        }
    }

    /**
     * Same job-service path as postNotification but with no NotificationManager fallback, so
     * outside a DownloadJobService on API 34+ it builds the notification and shows nothing.
     */
    fun setServiceNotification(detail: DownloadNotificationDetail) {
        @Suppress("NewApi")
        val notification = buildNotification(detail)
        val notificationId = detail.notificationId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (config.context is DownloadJobService) {
                val params = config.context.params
                if (params != null) {
                    @Suppress("NewApi")
                    config.context.setNotification(
                        params,
                        notificationId,
                        notification,
                        JobService.JOB_END_NOTIFICATION_POLICY_DETACH
                    )
                }
            }
        }
    }

    fun buildNotification(detail: DownloadNotificationDetail): Notification {
        val context = config.context
        val channelId = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create the channel (if the channel exists this won't do anything)
            val mChannel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.description = channelId
            mChannel.setSound(null, null)
            mChannel.setShowBadge(false)
            // Same channel id as the summary; this one disables badges.
            notificationManager.createNotificationChannel(mChannel)
        }

        val notificationId = detail.notificationId
        // 72 dp in pixels, e.g. 216 px at density 3.0.
        val imageSize =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, context.resources.displayMetrics)
                .toInt()

        // Without a loaded image, a white colour resource is scaled in as a placeholder.
        val scaledImage = detail.largeImage?.scaleImage(imageSize, imageSize) ?: (android.R.color.white.getBitmapFromRes(config.context)?.let {
            it.scaleImage(imageSize, imageSize)
        })
        // The action ends in the notification id, e.g.
        // "...DownloadService.action.CANCEL_DOWNLOAD.42". This keeps each download's PendingIntent
        // distinct even though all use request code 123, so FLAG_UPDATE_CURRENT does not overwrite
        // another download's cancel intent.
        val action = "${
            if (config.context is DownloadJobService) {
                DownloadJobService::class.java.name
            } else {
                DownloadService::class.java.name
            }
        }.action.CANCEL_DOWNLOAD.$notificationId"
        // The cancel intent goes to whichever service type holds the context.
        val clazz =
            if (config.context is DownloadJobService) {
                DownloadJobService::class.java
            } else {
                DownloadService::class.java
            }

        val intent =
            Intent(
                action,
                null,
                config.context,
                clazz,
            )

        intent.putExtra("request_id", notificationId)
        val progress = detail.progress
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pIntent =
            PendingIntent.getService(
                config.context,
                123,
                intent,
                flags
            )
        // Ongoing keeps it from being swiped away, only-alert-once keeps repeated progress updates
        // silent, and setProgress expects a value out of 100.
        val builder: NotificationCompat.Builder =
            NotificationCompat.Builder(
                context,
                channelId
            )
                .setTicker(detail.tickerText ?: "")
                .setContentTitle(detail.messageTitle ?: "")
                .setLocalOnly(true)
                .setWhen(detail.startTimeMs)
                .setShowWhen(false)
                .setGroup("download_manager")
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, progress, false)
                .setContentText(detail.messageText ?: "")
                .setSmallIcon(R.drawable.download_notification_small_icon)
                .addAction(
                    NotificationCompat.Action.Builder(
                        R.drawable.ic_download_cancel_black_24dp,
                        context.getString(R.string.cancel),
                        pIntent
                    ).build()
                )
        // A recycled bitmap cannot be drawn, so the large icon is left off in that case.
        if (scaledImage != null && !scaledImage.isRecycled)
            builder.setLargeIcon(scaledImage)
        return builder.build()
    }

    fun createNotificationChannel(notificationChannel: NotificationChannel) {
        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Only logs; the notifications themselves are not removed here.
     */
    override fun clearDown() {
        LogHelper.debug(this, "clearDown")
    }

    override fun cancel(id: Int) {
        LogHelper.debug(this, "cancel $id")
        Handler(config.context.mainLooper).post {
            notificationManager.cancel(id)
        }
    }
}
