/*
 * Implements the application's activity-lifecycle callbacks, relaying each event to registered
 * ActivityLifeCycleCallback instances and keeping weak references to the current activity. The
 * create, start, stop and destroy hooks advance counters in appState. Each destroy asks appState
 * whether the user has left and passes that outcome to the configured ExitHandler. Each
 * AppCompatActivity gets its own FragmentLifecycleForwarder, seeded from the fragment-callback
 * list, through which the current fragment is found. One back-press callback is attached on resume
 * and detached on pause, and a launch URI is stored and pushed to observers when set.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callbacks.ActivityLifeCycleCallback
import app.callbacks.AppController2
import app.callbacks.AppLaunchUriObserver
import app.close.ExitHandler
import app.log2.LogHelper
import com.renvolia.framework.base.core.lifecycle.AIMActivityLifecycleState
import ui.AIMActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

internal object ActivityLifecycleTracker:
    AppController2,
    Application.ActivityLifecycleCallbacks,
    LifecycleObserver
{
    // Shared state store: the lifecycle hooks adjust its counts, onMoveToForeground and
    // onMoveToBackground set its foreground flag, and onBackPressed sets the flag read by exit
    // detection.
    val appState = AppVisibilityState()
    // Held weakly so a finished activity can be collected. It is set on both create and resume and
    // is not cleared on destroy, so get() can return a destroyed activity until that activity is
    // collected.
    private var currentActivityRef: WeakReference<Activity>? = null
    private var currentAIMActivityRef: WeakReference<Activity>? = null
    private var appCloseBehaviour: ExitHandler? = null
    private var suppressAppExit = false
    private var suppressBackPress = false
    private var launchUri: Uri? = null

    // A single instance moved between activities: it is added to each resumed AppCompatActivity's
    // dispatcher and removed on pause. setSuppressAppExit writes its enabled state, and every
    // resume overwrites that with suppressBackPress, so the latest of those writes wins.
    private val backPressCallback = NoOpBackPressedCallback(false)

    // Copy-on-write lists let a callback add or remove itself inside a forEach without a
    // ConcurrentModificationException; each loop walks the snapshot taken when it began.
    private val activityCallbacks = CopyOnWriteArrayList<ActivityLifeCycleCallback>()
    private val fragmentCallbacks = CopyOnWriteArrayList<ActivityLifeCycleCallback>()
    private val launchUriObservers = CopyOnWriteArrayList<AppLaunchUriObserver>()

    // Holds each activity strongly as a key until onActivityDestroyed removes it; the nullable key
    // makes a lookup with a null currentActivity simply return null.
    private val fragmentManagers = HashMap<Activity?, FragmentLifecycleForwarder>()
    // Records the last event seen across all activities, not per activity: if one activity pauses
    // and another is then created, the state reads ON_CREATE.
    private var lifecycleState = AIMActivityLifecycleState.UNKNOWN

    // AppController

    override fun getContext(): Context? = ContextHolder.context.get()

    override fun getCurrentActivity(): Activity? = currentActivityRef?.get()

    override fun getCurrentAIMActivity(): Activity? = currentAIMActivityRef?.get()

    override fun getCurrentActivityLifecycleState(): AIMActivityLifecycleState = lifecycleState

    override fun getCurrentFragment(): Fragment? = fragmentManagers[currentActivity]?.getCurrentFragment()

    override fun isAppInBackground(): Boolean = appState.isAppInBackground

    override fun isAppInForeground(): Boolean = appState.isAppInForeground

    override fun getAppLaunchUri(): Uri? = launchUri

    override fun addActivityLifeCycleCallback(callback: ActivityLifeCycleCallback) {
        if (activityCallbacks.contains(callback)) return
        activityCallbacks.add(callback)
    }

    // The callback goes into the seed list copied for activities created later and into the
    // current activity's forwarder only; forwarders of other live activities never receive it.
    override fun addFragmentLifeCycleCallback(callback: ActivityLifeCycleCallback) {
        if (fragmentCallbacks.contains(callback)) return
        fragmentCallbacks.add(callback)

        fragmentManagers[currentActivity]?.addFragmentLifeCycleCallback(callback)
    }

    override fun clearAppLaunchUri() {
        launchUri = null
    }

    // Unregisters every forwarder and empties all callback and observer lists; launchUri, the
    // suppress flags, the current-activity references and the appState counters are left
    // unchanged.
    override fun clearDown() {
        appCloseBehaviour = null

        activityCallbacks.clear()
        fragmentCallbacks.clear()
        fragmentManagers.forEach { (activity, forwarder) ->
            forwarder.clearDown()
            (activity as? AppCompatActivity)?.supportFragmentManager
                ?.unregisterFragmentLifecycleCallbacks(forwarder)
        }
        fragmentManagers.clear()
        launchUriObservers.clear()
    }

    override fun observeAppLaunchUri(obs: AppLaunchUriObserver) {
        if (launchUriObservers.contains(obs)) return
        launchUriObservers.add(obs)
    }

    override fun removeActivityLifeCycleCallback(callback: ActivityLifeCycleCallback) {
        activityCallbacks.remove(callback)
    }

    // Mirrors addFragmentLifeCycleCallback: the removal reaches the seed list and the current
    // activity's forwarder, while other activities' forwarders keep the callback.
    override fun removeFragmentLifeCycleCallback(callback: ActivityLifeCycleCallback) {
        fragmentCallbacks.remove(callback)

        fragmentManagers[currentActivity]?.removeFragmentLifeCycleCallback(callback)
    }

    override fun setAppCloseBehaviour(appCloseBehaviour: ExitHandler) {
        this.appCloseBehaviour = appCloseBehaviour
    }

    // Observers are notified synchronously on the calling thread; observers added later see the
    // value only through getAppLaunchUri, until clearAppLaunchUri nulls it.
    override fun setAppLaunchUri(data: Uri) {
        LogHelper.i(this, "setAppLaunchUri $data")
        launchUri = data

        launchUriObservers.forEach { it.onNewAppLaunchUri(data) }
    }

    override fun setSuppressAppExit(suppress: Boolean) {
        suppressAppExit = suppress
        backPressCallback.isEnabled = suppress
    }

    override fun setSuppressBackPress(suppress: Boolean) {
        suppressBackPress = suppress
    }

    override fun stopObservingLaunchUri(obs: AppLaunchUriObserver) {
        launchUriObservers.remove(obs)
    }

    // Activity Lifecycle

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogHelper.i(this, "onActivityCreated : ${LogHelper.getLogFriendlyName(activity)}")
        lifecycleState = AIMActivityLifecycleState.ON_CREATE

        // Only AppCompatActivity supplies supportFragmentManager here, so other activities get no
        // forwarder and getCurrentFragment returns null for them.
        if (activity is AppCompatActivity) {
            // The forwarder gets its own copy of fragmentCallbacks, so later add or remove calls
            // reach it only while its activity is the current one.
            val forwarder = FragmentLifecycleForwarder(
                CopyOnWriteArrayList(fragmentCallbacks))
            fragmentManagers[activity] = forwarder
            activity.supportFragmentManager
                .registerFragmentLifecycleCallbacks(forwarder, true)
        }

        // Also clears the back-pressed flag, so a back press made before a new activity is created
        // does not count toward a later exit.
        appState.activityCreated()

        currentActivityRef = WeakReference(activity)
        if (activity is AIMActivity) currentAIMActivityRef = WeakReference(activity)

        activityCallbacks.forEach { it.onActivityCreated(activity) }
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogHelper.i(
            this, "onActivityDestroyed : ${LogHelper.getLogFriendlyName(activity)}")
        lifecycleState = AIMActivityLifecycleState.ON_DESTROY

        // The count must drop before the exit checks so that the last destroy sees zero. Example:
        // A and B are created (count 2) and back is pressed in B. Destroying B leaves 1, so there
        // is no exit. Destroying A leaves 0 with the flag still set, so handleExitFromBackPress
        // runs.
        appState.activityDestroyed()

        activityCallbacks.forEach { it.onActivityDestroyed(activity) }

        if (!suppressAppExit) {
            // The back-press path is checked first; appDidExit is reached only when the flag is
            // not set, and it receives the destroyed activity as its Context.
            if (appState.appDidExitFromBackPress()) {
                // back was pressed and no activities remain
                appCloseBehaviour
                    ?.handleExitFromBackPress(activity)
            } else if (appState.appDidExit(activity)) {
                // no activities remain and Android Auto is not connected
                appCloseBehaviour
                    ?.handleExitFromTaskRemove()
            }
        }

        fragmentManagers[activity]?.clearDown()
        fragmentManagers.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        LogHelper.i(this, "onActivityPaused : ${LogHelper.getLogFriendlyName(activity)}")
        lifecycleState = AIMActivityLifecycleState.ON_PAUSE

        activityCallbacks.forEach { it.onActivityPaused(activity) }

        // detach the back-press callback; it is re-added on resume
        backPressCallback.remove()
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        LogHelper.i(this, "onActivityResult :- " +
                "activity: ${LogHelper.getLogFriendlyName(activity)} " +
                "requestCode: $requestCode " +
                "resultCode: $resultCode " +
                "data: $data")

        activityCallbacks.forEach {
            it.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        LogHelper.i(this, "onActivityResumed : ${LogHelper.getLogFriendlyName(activity)}")
        lifecycleState = AIMActivityLifecycleState.ON_RESUME

        currentActivityRef = WeakReference(activity)
        if (activity is AIMActivity) currentAIMActivityRef = WeakReference(activity)

        activityCallbacks.forEach { it.onActivityResumed(activity) }

        if (activity !is AppCompatActivity) {
            return
        }
        backPressCallback.isEnabled = suppressBackPress
        // Passing the activity as lifecycle owner also detaches the callback when that activity is
        // destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, backPressCallback)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogHelper.i(this, "onActivitySaveInstanceState : ${LogHelper.getLogFriendlyName(activity)}")

        activityCallbacks.forEach { it.onActivitySaveInstanceState(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        LogHelper.i(this, "onActivityStarted : ${LogHelper.getLogFriendlyName(activity)}")
        lifecycleState = AIMActivityLifecycleState.ON_START

        appState.activityStarted()

        activityCallbacks.forEach { it.onActivityStarted(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        LogHelper.i(this, "onActivityStopped : ${LogHelper.getLogFriendlyName(activity)}")
        lifecycleState = AIMActivityLifecycleState.ON_STOP

        appState.activityStopped()

        activityCallbacks.forEach { it.onActivityStopped(activity) }
    }

    // Only sets the flag; exit handling happens later, in onActivityDestroyed, once no created
    // activities remain.
    override fun onBackPressed() {
        LogHelper.i(this, "onBackPressed")
        appState.onBackPressed()
    }

    // Foreground state comes only from these two lifecycle events, not from startedCount.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        LogHelper.i(this, "onMoveToForeground()")
        appState.foreground = true

        activityCallbacks.forEach { it.appEnteredForeground() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        LogHelper.i(this, "onMoveToBackground()")
        appState.foreground = false

        activityCallbacks.forEach { it.appEnteredBackground() }
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        LogHelper.i(this, "onRequestPermissionsResult:- " +
                    "activity: ${LogHelper.getLogFriendlyName(activity)} " +
                    "requestCode: $requestCode " +
                    "permissions: ${permissions.joinToString(",")} " +
                    "grantResults: ${grantResults.joinToString(",")}" )

        activityCallbacks.forEach {
            it.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        }
    }
}
