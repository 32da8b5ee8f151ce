/*
 * Finds this app's home-screen widget providers, pushes forced refreshes to them, and starts,
 * binds and stops a foreground WidgetService. init must run first because it fills the lateinit
 * context reference and preferences. It then discovers providers by querying broadcast receivers
 * for the widget update action within this package, and refreshes them all. triggerUpdate delivers
 * a FORCED_UPDATE broadcast carrying the widget ids, directly while the display is on and through
 * an immediate alarm otherwise. onServiceBound receives the service instance and promotes it to
 * the foreground with a notification from getNotification. The context is held weakly, so once it
 * is collected most calls do nothing.
 */
package app.lookup

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.IBinder
import com.renvolia.framework.widgets.WidgetService
import app.R
import app.log2.LogHelper
import config.Config
import config.ManagerBase
import display.isDisplayOn
import java.lang.ref.WeakReference
import widget.WidgetBase

object WidgetManager : ManagerBase(), ServiceConnection {

    const val WIDGET_IDS_KEY = "widget_provider_widget_ids"
    const val ACTION_FORCED_UPDATE = "FORCED_UPDATE"

    /**
     * Reading this before init throws UninitializedPropertyAccessException, because it is
     * lateinit.
     */
    private lateinit var contextRef: WeakReference<Context>
    lateinit var preferences: SharedPreferences
    /**
     * init fills this list; Class.forName throws there if a receiver class cannot be loaded.
     */
    private var widgetClasses = ArrayList<Class<*>>()
    /**
     * isAppInitialised reports false while this is null.
     */
    var appStateMonitor: WidgetBase? = null
    var config: WidgetConfig = WidgetConfig.defaultConfig
    /**
     * Set by startService, onServiceConnected and onServiceBound; only a successful unbind clears
     * it.
     */
    private var serviceBound = false
    private var widgetService: WidgetService? = null
    private var notificationManager: NotificationManager? = null

    /**
     * The channel id and name are both the app name, and creating a channel whose id already
     * exists does not add a second channel. NotificationChannel and this Builder constructor need
     * API 26; the shown caller calls this only on O and later.
     */
    fun getNotification(): Notification? {
        return getContext()?.let { context: Context ->
            val notificationChannelName: String = context.getString(R.string.app_name)
            val notificationChannel = NotificationChannel(notificationChannelName, notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = notificationChannelName
            notificationChannel.setShowBadge(false)
            notificationChannel.setSound(null, null)
            // Before init sets notificationManager, no channel is created, but a notification is
            // still built and returned.
            notificationManager?.createNotificationChannel(notificationChannel)
            Notification.Builder(context, notificationChannelName)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.widgets_app_starting_up))
                .setSmallIcon(DrawableIds.widgets_small_notification_icon)
                .build()
        }
    }

    fun getContext(): Context? {
        return contextRef.get()
    }

    fun init(context: Context) {
        LogHelper.debug(this, "init")
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        contextRef = WeakReference(context)
        preferences = context.getSharedPreferences("widget_preferences", Context.MODE_PRIVATE)
        // The list is replaced rather than appended to, so a repeated init does not list a
        // provider twice.
        widgetClasses = ArrayList()
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        val resolveInfos = context.packageManager.queryBroadcastReceivers(intent, 0)
        resolveInfos.forEach { resolveInfo: ResolveInfo ->
            resolveInfo.activityInfo?.let { activityInfo: ActivityInfo ->
                if (activityInfo.packageName == context.packageName) widgetClasses.add(Class.forName(activityInfo.name))
            }
        }
        triggerUpdateAll()
    }

    fun isAppInitialised(): Boolean {
        return appStateMonitor?.isAppInitialised() ?: false
    }

    fun onServiceBound(widgetService: WidgetService) {
        LogHelper.debug(this, "onServiceBound")
        this.widgetService = widgetService
        serviceBound = true
        LogHelper.debug(this, "pushServiceToForeground")
        // On O and later, a service started with startForegroundService must call startForeground
        // soon after, so this pairs with startService; 987 is the notification id passed to
        // startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getNotification()?.let { notification: Notification -> this.widgetService?.startForeground(987, notification) }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        LogHelper.debug(this, "onServiceConnected")
        serviceBound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogHelper.debug(this, "onServiceDisconnected")
    }

    override fun getConfig(): Config = config

    override fun setConfig(config: Config) {
        // The unchecked cast throws ClassCastException for any Config that is not a WidgetConfig.
        this.config = config as WidgetConfig
    }

    internal fun startService() {
        LogHelper.debug(this, "startService")
        getContext()?.let { context: Context ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(Intent(context, WidgetService::class.java)) else context.startService(Intent(context, WidgetService::class.java))
            // BIND_AUTO_CREATE creates the service if it is not running, and this object receives
            // the connection callbacks.
            context.bindService(Intent(context, WidgetService::class.java), this, Context.BIND_AUTO_CREATE)
            // The flag is set as soon as binding is requested, before onServiceConnected arrives.
            serviceBound = true
        }
    }

    internal fun stopService() {
        LogHelper.debug(this, "stopService")
        if (serviceBound) {
            getContext()?.let { context: Context ->
                try {
                    // unbindService throws IllegalArgumentException when nothing is bound; the
                    // catch logs it and leaves serviceBound true.
                    context.unbindService(this)
                    serviceBound = false
                } catch (e: IllegalArgumentException) {
                    LogHelper.warn(context, e, "Cannot unbind")
                }
            }
        }
        // This runs whether or not an unbind happened.
        widgetService?.stopSelf()
    }

    fun triggerUpdate(clazz: Class<*>) {
        LogHelper.debug(this, "triggerUpdate : $clazz")
        getContext()?.let { context: Context ->
            AppWidgetManager.getInstance(context)?.let { appWidgetManager: AppWidgetManager ->
                val componentName = ComponentName(context, clazz)
                val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
                // An empty array means no instance of this provider is placed, so nothing is sent.
                if (appWidgetIds.isNotEmpty()) {
                    if (context.isDisplayOn) {
                        val updateIntent = Intent(context, clazz)
                        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        updateIntent.action = ACTION_FORCED_UPDATE
                        // The receiving provider reads the ids from the extra under
                        // WIDGET_IDS_KEY.
                        updateIntent.putExtra(WIDGET_IDS_KEY, appWidgetIds)
                        context.sendBroadcast(updateIntent)
                    } else {
                        // Display is off: deliver the update through a non-wakeup alarm
                        val updateIntent = Intent(context, clazz)
                        updateIntent.action = ACTION_FORCED_UPDATE
                        updateIntent.putExtra(WIDGET_IDS_KEY, appWidgetIds)
                        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending
                        // update for the same provider class and action, so only the newest ids
                        // are delivered; from Android 12 a mutability flag is required, hence
                        // FLAG_IMMUTABLE.
                        val updatePendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT)
                        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?)?.set(AlarmManager.RTC, System.currentTimeMillis(), updatePendingIntent)
                    }
                }
            }
        }
    }

    fun triggerUpdateAll() {
        LogHelper.debug(this, "triggerUpdateAll")
        // This uses the list from the last init, which stays empty until init runs.
        widgetClasses.forEach { triggerUpdate(it) }
    }
}
