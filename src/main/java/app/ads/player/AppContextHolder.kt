package app.ads.player

import app.util2.PackageCompat
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import ad.companion2.AdCompanionOptions
import analytics.core.AnalyticsManager
import com.obleno.common.analytics.AnalyticsCollector
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the application context and the SDK-wide state set at initialisation: analytics, the
 * integrator's context, companion options, the xpaid header, and whether the app is in the foreground.
 */
object AppContextHolder {

    @JvmField
    var context: Context? = null

    @JvmStatic
    fun getContext(): Context? = context

    /** Whether the SDK was given the app's context. */
    fun isInitialized(): Boolean = context != null

    val applicationContext: Context?
        get() = context?.applicationContext

    val applicationName: String
        get() = context?.let { it.applicationInfo.loadLabel(it.packageManager).toString() } ?: ""

    /** The app's version name, empty when unknown. */
    val applicationVersion: String
        get() = context?.let { runCatching { PackageCompat.getPackageInfo(it.packageManager, it.packageName, 0).versionName }.getOrNull() } ?: ""

    /** The SDK's analytics, made at [initialize]. */
    var analyticsManager: AnalyticsManager? = null
        private set

    val analytics: AnalyticsCollector?
        get() = analyticsManager

    var integratorContext: IntegratorContext? = null

    var adCompanionOptions: AdCompanionOptions? = null
        private set

    fun setAdCompanionOptions(options: AdCompanionOptions) {
        adCompanionOptions = options
    }

    /** First xpaid header value seen in an ad response; read back as [xpaid]. */
    @Volatile
    var xpaidHeader: String? = null

    val xpaid: String?
        get() = xpaidHeader

    private var startedActivities = 0

    @Volatile
    var isInForeground: Boolean = false
        private set

    fun isForeground(): Boolean = isInForeground

    private val observers = CopyOnWriteArrayList<ProcessStateObserver>()

    fun addProcessStateObserver(observer: ProcessStateObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeProcessStateObserver(observer: ProcessStateObserver) {
        observers.remove(observer)
    }

    private fun setForeground(foreground: Boolean) {
        if (foreground == isInForeground) return
        isInForeground = foreground
        observers.forEach { it.onUpdateProcessState(foreground) }
    }

    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            startedActivities++
            setForeground(true)
        }

        override fun onActivityStopped(activity: Activity) {
            if (startedActivities > 0) startedActivities--
            if (startedActivities == 0) setForeground(false)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun initialize(context: Context) {
        val appContext = context.applicationContext ?: context
        this.context = appContext
        // The SDK's other context holder (storage, user agent) gets the same application context.
        ad.playback.SdkConfig.setMainContext(appContext)
        (appContext as? Application)?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        if (analyticsManager == null) analyticsManager = AnalyticsManager()
    }

    fun cleanup() {
        (context as? Application)?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        observers.clear()
        startedActivities = 0
        isInForeground = false
        analyticsManager = null
        integratorContext = null
        adCompanionOptions = null
        xpaidHeader = null
        context = null
    }
}
