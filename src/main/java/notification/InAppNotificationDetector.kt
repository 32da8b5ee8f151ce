/*
 * Shows a notification for an interactive ad and turns its presses into detection results. start
 * registers a broadcast receiver for an action unique to this instance. It then posts the
 * notification, whose buttons and delete intent each carry a broadcast tagged with a button index.
 * On any such broadcast the receiver calls stop, then reports the outcome and resets state. pause
 * and resume only report to the listener.
 */
package notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ads.player.AppContextHolder
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.dalteren.internal.model.InAppNotificationParams
import com.obleno.dalteren.internal.model.MethodTypeData
import com.obleno.dalteren.tracking.DetectionEvent
import detector.BaseDetector

/**
 * The in-app notification detector of an interactive ad: while the ad plays, a notification shows
 * the ad's buttons; pressing one starts the action of that button's index. Dismissing it (or the
 * detector ending without a press) counts as not detected.
 */
internal class InAppNotificationDetector(override val methodTypeData: MethodTypeData) : BaseDetector() {
    /**
     * Params of another type leave this null, giving a notification with no title, text or
     * buttons, and no inactivity time.
     */
    private val params = methodTypeData.params as? InAppNotificationParams
    override var initialInactivityTime: Double? = params?.initialInactivityTimeInMillis?.toSecondsTimestamp()
    override var defaultExtendableTime: Double = 0.0
    /**
     * Masking the identity hash to 12 bits adds 0 to 4095 to the base, so ids stay within a fixed
     * range.
     */
    private val notificationId = NOTIFICATION_ID_BASE + (System.identityHashCode(this) and 0xFFF)
    /**
     * Suffixing the id keeps each instance's receiver from hearing another instance's presses.
     */
    private val pressAction = "$ACTION_PRESS.$notificationId"
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // -1 is the delete intent's value and also the fallback when the extra is absent, so
            // swiping the notification away counts as not detected.
            val button = intent.getIntExtra(EXTRA_BUTTON, -1)
            // stop runs first, so the receiver is unregistered and the notification cancelled
            // before the listener reacts.
            stop()
            val listener = listener?.get()
            if (button >= 0) {
                listener?.didDetect(this@InAppNotificationDetector, button)
                listener?.detectionTrackingEvents(this@InAppNotificationDetector, DetectionEvent.DETECTED, null, button)
            } else {
                listener?.didNotDetect(this@InAppNotificationDetector)
                listener?.detectionTrackingEvents(this@InAppNotificationDetector, DetectionEvent.NOT_DETECTED)
            }
            resetState()
        }
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        val context = AppContextHolder.context ?: return
        // Registered as not exported, so broadcasts from other apps do not reach it; the intents
        // also name this package.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(pressAction), ContextCompat.RECEIVER_NOT_EXPORTED)
        registered = true
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        // Channels exist only from Android 8 on; creating one with the same id again does not add
        // a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(params?.title)
            .setContentText(params?.message)
            .setDeleteIntent(pressIntent(context, -1))
        params?.buttons?.forEach { button ->
            builder.addAction(0, button.title, pressIntent(context, button.id))
        }
        manager.notify(notificationId, builder.build())
        listener?.get()?.didStart(this)
    }

    override fun stop() {
        val context = AppContextHolder.context ?: return
        if (registered) {
            registered = false
            context.unregisterReceiver(receiver)
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(notificationId)
        listener?.get()?.didStop(this)
    }

    override fun pause() {
        listener?.get()?.didPause(this)
    }

    override fun resume() {
        listener?.get()?.didResume(this)
    }

    /**
     * The request code keeps each button's pending intent distinct. For an id n and button 2 it is
     * 16n+3, and the delete intent's -1 gives 16n. Intents that differ only in extras would
     * otherwise share one pending intent, and FLAG_UPDATE_CURRENT would overwrite its button.
     */
    private fun pressIntent(context: Context, button: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            notificationId * 16 + button + 1,
            Intent(pressAction).setPackage(context.packageName).putExtra(EXTRA_BUTTON, button),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    companion object {
        private const val CHANNEL_ID = "interactive_ads"
        private const val ACTION_PRESS = "interactive.notification.PRESS"
        private const val EXTRA_BUTTON = "button"
        private const val NOTIFICATION_ID_BASE = 0x1A000
    }
}
