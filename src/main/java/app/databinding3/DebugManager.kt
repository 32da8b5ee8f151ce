/*
 * Central debug controller for the app. init(context) must run first: it stores a weak context,
 * configures logging from build-config flags and hooks shake detection into the activity
 * lifecycle. setConfig supplies the DebugConfig whose shake threshold, email recipients and
 * subject drive later behaviour, and it starts Stetho on dev or debug builds once a context
 * exists. Each resumed activity registers the accelerometer listener and becomes the screenshot
 * and dialog target. A qualifying shake opens the debug dialog, whose cancel or dismiss callbacks
 * release it. Log emails combine build info, device info, log file attachments and an optional
 * screenshot.
 */
package app.databinding3

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.buildconfig.AppVersionInfo
import app.buildconfig.getBuildConfigBooleanValue
import app.buildconfig.getBuildConfigIntValue
import app.buildconfig.getBuildConfigStringValue
import app.core2.AppContextHolder
import app.debug.DebugSettings
import app.debug2.DebugDialogFragment
import app.debug2.DebugDialogListener
import app.email.EmailSender
import app.info.BuildInfo
import app.info.DeviceInfo
import app.lifecycle.ActivityCallbacks
import app.log2.LogHelper
import app.logging.AppLogger
import app.logging.LogConfig
import app.shake.ShakeDetector
import app.shake.ShakeListener
import com.facebook.stetho.Stetho
import com.renvolia.framework.base.debug.log.LogLevel
import java.lang.ref.WeakReference
import screenshot.ScreenshotHelper

/**
 * The context and current activity are held through WeakReference, and the annotation silences the
 * lint warning about keeping Android objects in this singleton.
 */
@SuppressLint("StaticFieldLeak")
object DebugManager : DebugSettings<DebugConfig>(0), ShakeListener, ActivityCallbacks, DebugDialogListener {

    /**
     * Set only by init; reading it earlier throws, so other methods go through getContextOrNull.
     */
    lateinit var context: WeakReference<Context>

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null
    private var shakeDetector: ShakeDetector? = null
    private var shakeToDebugEnabled: Boolean = false
    /**
     * The last resumed activity, used for screenshots and the debug dialog; it is weak so a
     * finished activity can be collected.
     */
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * The dialog opened by showDebugMenu, or null; onShake checks it to avoid opening a second
     * one.
     */
    private var debugDialog: DebugDialogFragment? = null
    /**
     * Guards initStetho so Stetho is initialized at most once per process, even when setConfig is
     * called repeatedly.
     */
    private var stethoInitialized: Boolean = false

    private var config: DebugConfig = DebugConfig.defaultConfig
    fun getConfig() = config

    /**
     * Stetho is started here rather than in init; if init has not run yet, no context exists and
     * Stetho stays off until a later setConfig call.
     */
    override fun setConfig(debugConfig: DebugConfig) {
        config = debugConfig

        getContextOrNull()?.let { context ->
            initStetho(context)
        }
    }

    private fun getContextOrNull() : Context?
    {
        return if (::context.isInitialized) context.get() else null
    }

    private fun initStetho(context: Context) {

        if (stethoInitialized) {
            return
        }
        // Only build types "dev" and "debug" get Stetho. The dumpapp plugins receive the config
        // current at this moment, and later setConfig calls return early at the flag check.
        if (getBuildInfo(context).buildType == "dev" || getBuildInfo(context).buildType == "debug") {
            val builder = Stetho.newInitializerBuilder(context)
                .enableDumpapp(StethoDumperPlugins(context, getConfig()))
            Stetho.initialize(builder.build())
            stethoInitialized = true
        }
    }

    /**
     * Must be called before the other public methods. Missing build-config values fall back to
     * false for log caching and for shake-to-debug.
     */
    fun init(context: Context) {
        this.context = WeakReference(context)

        val logLevel = LogLevel.getLevel(getBuildConfigIntValue(getContextOrNull(), "LOG_LEVEL"))
        val cacheLogs = getBuildConfigBooleanValue(getContextOrNull(), "CACHE_LOGS") ?: false
        shakeToDebugEnabled = getBuildConfigBooleanValue(getContextOrNull(), "SEND_DEBUG_ON_SHAKE") ?: false

        // The logger is configured before it is published to AppContextHolder, so users of the
        // holder get an initialized logger.
        initLogger(logLevel, cacheLogs)

        AppContextHolder.logger = AppLogger

        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The default accelerometer is only looked up here; it is registered with the shake
        // detector in onActivityResumed.
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        shakeDetector = ShakeDetector()
        shakeDetector!!.addOnShakeListener(this)

        // Lifecycle callbacks need an Application. With any other Context the cast throws
        // ClassCastException, which is only printed, and shake detection then never starts because
        // it depends on onActivityResumed.
        try {
            val app = (getContextOrNull() as Application?)!!
            app.registerActivityLifecycleCallbacks(this)
        } catch (ccEx: ClassCastException) {
            ccEx.printStackTrace()
        }

        LogHelper.d(this, getDeviceInfo(context).toString())
    }

    private fun initLogger(logLevel: LogLevel, cacheLogs: Boolean) {
        val config = LogConfig(logLevel, cacheLogs)
        AppLogger.init(config)
    }

    /**
     * Skipped in debug and dev builds and when no context is available; otherwise it delegates to
     * the configured updater, if there is one.
     */
    fun startCheckingForAppUpdates() {
        getContextOrNull()?.let { context ->
            val buildType = getBuildConfigStringValue(context, "BUILD_TYPE")
            if (buildType != "debug" && buildType != "dev") {
                getConfig().appUpdater?.startCheckingForUpdates()
            }
        }
    }

    /**
     * Uses the config's subject if set, otherwise the log_file string resource followed by a space
     * and the package name.
     */
    private fun getLogFileName(context: Context): String {
        return getConfig().debugEmailSubject ?: String.format(
            "%s %s",
            context.getString(StringResources.log_file),
            context.packageName
        )
    }

    /**
     * The screen diagonal in inches is sqrt((width/xdpi)^2 + (height/ydpi)^2). For example, 1080
     * by 1920 pixels at 480 dpi gives 2.25^2 + 4^2 = 21.0625.
     */
    private fun getDeviceInfo(context: Context): DeviceInfo {
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        var x = 0.0
        try {
            x = Math.pow((width / metrics.xdpi).toDouble(), 2.0)
        } catch (nfEx: NumberFormatException) {
            LogHelper.w(this, nfEx)
        }
        var y = 0.0
        try {
            y = Math.pow((height / metrics.ydpi).toDouble(), 2.0)
        } catch (nfEx: NumberFormatException) {
            LogHelper.w(this, nfEx)
        }
        var screenInches = 0.0
        try {
            // Formatting to two decimals and parsing back rounds the value, so sqrt(21.0625) =
            // 4.5894... becomes 4.59.
            screenInches = String.format("%.2f", Math.sqrt(x + y)).toDouble()
        } catch (nfEx: NumberFormatException) {
            LogHelper.w(this, nfEx)
        }

        var densityDpi = 0
        try {
            // Density is a multiplier of the 160 dpi baseline, so a density of 2.625 gives 420
            // dpi.
            densityDpi = (metrics.density * 160f).toInt()
        } catch (nfEx: NumberFormatException) {
            LogHelper.w(this, nfEx)
        }

        // maxMemory is in bytes. Long division by 1,000,000 gives decimal megabytes, so 268435456
        // becomes 268 MB.
        val memoryLimit = Runtime.getRuntime().maxMemory()
        return DeviceInfo(
            Build.MANUFACTURER,
            Build.BRAND,
            Build.MODEL,
            Build.VERSION.SDK_INT.toString(),
            "$height * $width pixels",
            "$screenInches inches",
            "$densityDpi dpi",
            (memoryLimit / (1000 * 1000)).toString() + " MB"
        )
    }

    private fun sendLogEmail(context: Context, toAddress: Array<String>, subject: String, screenshotUri: Uri?) {
        val buildInfo = getBuildInfo(context).toString() + "\n"
        val deviceInfo = getDeviceInfo(context)

        var body = "$buildInfo\n" + "$deviceInfo"

        // The screenshot URI is appended to the list returned by AppLogger, so the log files come
        // first among the attachments.
        val attachment = AppLogger.getLogFileUris()

        if (screenshotUri != null) {
            attachment.add(screenshotUri)
        }

        val emailSender = EmailSender(toAddress, subject, body, attachment)
        emailSender.send(context)
    }

    fun getBuildInfo(context: Context): BuildInfo {
        val versionName = AppVersionInfo.getVersionName(context)
        val versionCode = AppVersionInfo.getVersionCode(context)
        val buildType = getBuildConfigStringValue(context, "BUILD_TYPE") ?: "unknown"

        return BuildInfo(versionName, versionCode, buildType)
    }

    /**
     * Sends the logs without a screenshot; it does nothing before init or after the context has
     * been collected.
     */
    fun sendLog() {
        getContextOrNull()?.let {
            sendLogEmail(it, getConfig().debugEmailRecipients, getLogFileName(it), null)
        }
    }

    /**
     * The flag is stored in default shared preferences under "is_aim_tester"; it reads as false
     * when no context is available.
     */
    override fun isAimTester() : Boolean {
        getContextOrNull()?.let { context ->
            val pin = PreferenceManager.getDefaultSharedPreferences(context)
            return pin.getBoolean("is_aim_tester", false)
        }

        return false
    }

    fun setIsAimTester(value: Boolean)
    {
        getContextOrNull()?.let { context ->
            val pin = PreferenceManager.getDefaultSharedPreferences(context)
            // commit writes to disk synchronously before returning.
            pin.edit().putBoolean("is_aim_tester", value).commit()
        }
    }

    /**
     * Captures the root view of the last resumed activity; nothing happens if no activity is
     * tracked or it has been collected.
     */
    fun sendLogWithScreenshot() {
        currentActivity?.get()?.let { currentActivity ->
            sendLogWithScreenshot(currentActivity.window.decorView.rootView)
        }
    }

    fun sendLogWithScreenshot(view: View) {
        getContextOrNull()?.let { context ->
            val screenshot = ScreenshotHelper.takeScreenshotOfRootView(view)
            val screenshotFile = ScreenshotHelper.storeScreenshot(context, screenshot,"screenshot.png")

            sendLogEmail(context, getConfig().debugEmailRecipients, getLogFileName(context), screenshotFile)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { super<ActivityCallbacks>.onActivityCreated(activity, savedInstanceState)}
    override fun onActivityStarted(activity: Activity) { super<ActivityCallbacks>.onActivityStarted(activity) }
    override fun onActivityDestroyed(activity: Activity) { super<ActivityCallbacks>.onActivityDestroyed(activity) }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { super<ActivityCallbacks>.onActivitySaveInstanceState(activity, outState) }
    override fun onActivityStopped(activity: Activity) { super<ActivityCallbacks>.onActivityStopped(activity) }

    /**
     * Unregistering on pause and registering on resume keeps the accelerometer listener active
     * only while an activity is in the foreground.
     */
    override fun onActivityPaused(activity: Activity) {
        sensorManager?.unregisterListener(shakeDetector)
    }

    override fun onActivityResumed(activity: Activity) {
        sensorManager?.registerListener(
            shakeDetector,
            accelerometer,
            SensorManager.SENSOR_DELAY_UI
        )

        currentActivity = null
        currentActivity = WeakReference(activity)
    }

    /**
     * Opens the debug menu only when all of these hold: the shake count reaches the configured
     * trigger (2 by default), SEND_DEBUG_ON_SHAKE was true at init, the current activity is alive
     * and is an AppCompatActivity, and no debug dialog is showing. For example, a count of 1 with
     * the default config does nothing.
     */
    override fun onShake(count: Int) {
        var activity: Activity? = null
        if (count >= getConfig().shakeTriggerCount  && shakeToDebugEnabled && currentActivity != null) {
            activity = currentActivity!!.get()

            if (activity != null && activity is AppCompatActivity) {

                if (debugDialog != null)
                {
                    val dialog = debugDialog!!.dialog
                    if (dialog != null && dialog.isShowing())
                    {
                        return
                    }
                }

                showDebugMenu(activity)
            }
        }
    }

    /**
     * Any fragment already tagged "debug_dialog" is removed in the same transaction, so only one
     * exists. Adding the transaction to the back stack lets Back undo it.
     */
    fun showDebugMenu(activity: AppCompatActivity) {
        val ft = activity.supportFragmentManager.beginTransaction()
        val prev = activity.supportFragmentManager.findFragmentByTag("debug_dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)


        debugDialog = DebugDialogFragment()
        debugDialog!!.listener = this

        debugDialog!!.show(ft, "debug_dialog")

    }

    /**
     * Cancel and dismiss both detach the listener and drop the reference, so onShake no longer
     * sees a dialog and this singleton does not keep the fragment alive.
     */
    override fun onDebugDialogCancel() {
        debugDialog?.listener = null

        debugDialog = null
    }

    override fun onDebugDialogDismissed() {
        debugDialog?.listener = null

        debugDialog = null
    }
}
