/*
 * Builds and posts the media-playback notification for a Service and moves that service into or
 * out of the foreground. Each post or push first calls buildNotification, which stores the
 * notification id, then showNotification posts under that stored id. Buttons come from the
 * helper's defaults or from the configured provider, capped at five, and the first three go into
 * the compact view. On construction, any leftover notification under the default id is cancelled
 * and a tap intent is prepared once for reuse.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.util.TypedValue
import app.device.isFireTv
import app.media.MediaButtonItem
import app.media.MediaNotifier
import app.resources5.ColorRes
import app.resources5.DrawableResources
import app.resources5.StringIds
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.media.app.NotificationCompat.MediaStyle
import android.app.ForegroundServiceStartNotAllowedException
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import com.renvolia.framework.utils.extensions.toColor
import androidx.core.content.ContextCompat
import drawables.getBitmapFromRes
import drawables.scaleImage
import app.log2.LogHelper
import kotlin.math.min

class NotificationController(
    private val config: NotificationConfig
) : MediaNotifier {

    // Class members
    private val helper = PlayerNotificationController()
    /**
     * Set by each buildNotification call and read afterwards by showNotification, so a build must
     * come before every show.
     */
    private var activeNotificationId: Int = -1
    private val notificationManager: NotificationManager = config.context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    /**
     * Assigned once in init, and null when no activity class is configured.
     */
    private val contentIntent: PendingIntent?

    override fun cleanUp() {}

    private fun buildNotification(detail: PlayerNotificationData): Notification {
        // Falls back to the fixed id when the data carries none.
        activeNotificationId = detail.id ?: NOW_PLAYING_NOTIFICATION_ID
        val playerClass = config.playerClass
        val context = config.context

        // Converts 72dp to pixels, for example 144 px at a density of 2.0, so the large icon is
        // square at that size.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 72f, context.resources.displayMetrics
        ).toInt()
        var locImg = detail.largeImage?.scaleImage(size, size)
        // When there is no image, a bitmap made from the white colour resource is used; if that
        // also yields null, no large icon is set.
        if (locImg == null) {
            locImg = android.R.color.white.getBitmapFromRes(context)?.scaleImage(size, size)
        }

        val appName = context.getString(StringIds.app_name)
        // The app name is used as the channel id, name and description.
        val channel: String = appName

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                channel,
                channel,
                NotificationManager.IMPORTANCE_DEFAULT).also {
                it.description = channel
                // Clearing the sound keeps repeated updates silent on channel-based versions.
                it.setSound(null, null)
                it.setShowBadge(false)
            }
            notificationManager.createNotificationChannel(mChannel)
        }

        val notificationBuilder = NotificationCompat.Builder(context, channel)
        contentIntent?.let {
            notificationBuilder.setContentIntent(it)
        }
        notificationBuilder.setTicker(detail.tickerText ?: "")
        if (!detail.subText.isNullOrEmpty()) notificationBuilder.setSubText(detail.subText)
        notificationBuilder.setContentTitle(detail.messageTitle ?: "")
        notificationBuilder.setContentText(detail.messageText ?: "")
        notificationBuilder.setSmallIcon(detail.icon ?: DrawableResources.status)

        if (locImg != null && !locImg.isRecycled) notificationBuilder.setLargeIcon(locImg)

        notificationBuilder.setShowWhen(true)
        notificationBuilder.setWhen(System.currentTimeMillis())
        notificationBuilder.setUsesChronometer(false)
        notificationBuilder.setOnlyAlertOnce(true)
        notificationBuilder.setColor(config.notifColorStr?.toColor()
            ?: ContextCompat.getColor(context, ColorRes.notification_tint))
        // High priority is skipped on Fire TV devices.
        if (!context.isFireTv()) {
            notificationBuilder.setPriority(Notification.PRIORITY_HIGH)
        }
        val compactViewMediaButtonIndexes = ArrayList<Int>()
        val mediaButtons = ArrayList<MediaButtonItem>()
        if (!config.hasCustomMediaButtons()) {
            // Add and display default media buttons
            mediaButtons.addAll(helper.getDefaultMediaButtons(context, detail))
        } else {
            // Only the configured buttons that the helper accepts for the current data are kept,
            // in list order.
            config.mediaButtonConfig?.getButtons()?.forEach {
                if (helper.shouldAddActionForButton(it, detail)) {
                    mediaButtons.add(it)
                }
            }
        }
        mediaButtons.forEachIndexed { index, mediaButton ->
            // Limit to 5 media buttons...
            if (index < 5) {
                // The intent action joins the player class name and the button action, for example
                // "a.B" and "PLAY" give "a.BPLAY"; a null action appends the text "null".
                val action = (playerClass.name)+(mediaButton.action)
                val buttonIntent = Intent(action, null, context, playerClass)
                val resourceId = mediaButton.imageResourceId
                val buttonName = mediaButton.name
                // All buttons share request code 123, but their intents differ in action, so each
                // gets its own PendingIntent.
                val pendingIntent = PendingIntent.getService(context, 123, buttonIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
                )
                notificationBuilder.addAction(
                        NotificationCompat.Action.Builder(
                                resourceId,
                                buttonName,
                                pendingIntent
                        ).build()
                )
                // Add the first 3 media buttons to the compactViewMediaButtonIndexes
                if (index < 3) {
                    compactViewMediaButtonIndexes.add(index)
                }
            }
        }
        // MediaStyle
        val st = MediaStyle()
        // Ties the notification to the shared media session token.
        st.setMediaSession(MediaSessionHandler.getSessionToken())
        // Set the first 3 buttons into the compact view
        val collapsedArray = IntArray(compactViewMediaButtonIndexes.size)
        // The list holds at most three indexes, so the loop copies all of them; with 4 buttons it
        // gives [0, 1, 2], and with no buttons the array is empty.
        for (i in 0 until min(3, compactViewMediaButtonIndexes.size)) {
            collapsedArray[i] = compactViewMediaButtonIndexes[i]
        }
        st.setShowActionsInCompactView(*collapsedArray.copyOf())
        notificationBuilder.setStyle(st)
        return notificationBuilder.build()
    }

    /**
     * Any failure is caught and logged, so a refused foreground start never propagates to the
     * caller.
     */
    private fun showNotification(startForeground: Boolean, notification: Notification) {
        val context = config.context
        try {
            if (startForeground) {
                ServiceCompat.startForeground(
                    context,
                    activeNotificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                // DETACH takes the service out of the foreground while leaving its notification on
                // screen, and notify then replaces that notification.
                context.stopForeground(Service.STOP_FOREGROUND_DETACH)
                notificationManager.notify(activeNotificationId, notification)
            }
        } catch (e: Exception) {
            // The SDK check comes before the type test because that exception class exists only
            // from API 31.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                LogHelper.w(this, "Cannot start foreground service whilst app is in the background API 31+")
            } else {
                LogHelper.e(this, e)
            }
        }
    }

    override fun postNotification(detail: PlayerNotificationData) {
        LogHelper.i(this, "postNotification $detail")
        val notification = buildNotification(detail)
        // The service leaves the foreground only when the config allows dismissal and the helper
        // agrees for this playback state; otherwise it stays in the foreground.
        if (config.dismissibleNotifications && helper.isNotificationDismissibleForState(detail.playbackState)){
            // Update the notification without setting to foreground service
            showNotification(false, notification)
        } else {
            showNotification(true, notification)
        }
    }

    /**
     * Always promotes the service to the foreground, whatever the dismiss setting.
     */
    override fun pushToForeground(detail: PlayerNotificationData) {
        val notification = buildNotification(detail)
        showNotification(true, notification)
    }

    /**
     * Removes the foreground notification and then cancels the given id, which may differ from the
     * active one.
     */
    override fun cancel(notificationId: Int) {
        LogHelper.d(
                this,
                "cancel $notificationId"
        )
        @Suppress("DEPRECATION")
        config.context.stopForeground(true)
        notificationManager.cancel(notificationId)
    }

    companion object {
        /**
         * Used when the notification data has no id, and cleared at construction.
         */
        private const val NOW_PLAYING_NOTIFICATION_ID = 12345678
    }

    init {
        val context = config.context

        // Runs after the fields above are initialised, so notificationManager is ready; it clears
        // a notification left over from an earlier instance.
        cancel(NOW_PLAYING_NOTIFICATION_ID)

        // Builds one activity PendingIntent to open when the notification is tapped; immutable
        // from API 31 onward.
        contentIntent = config.pendingIntentClass?.let {
            // Need to set FLAG_IMMUTABLE for Android 12 onward
            var applicationFlags = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                applicationFlags = applicationFlags or PendingIntent.FLAG_IMMUTABLE
            }
            PendingIntent.getActivity(
                context, 0, Intent(context, it), applicationFlags
            )
        }

    }

}
