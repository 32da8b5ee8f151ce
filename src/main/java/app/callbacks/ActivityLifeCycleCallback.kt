package app.callbacks

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Told of the app's activity and fragment lifecycle events, of the app going to the foreground or
 * background and of back presses. Every method does nothing unless overridden, so a listener
 * overrides only the events it needs.
 */
interface ActivityLifeCycleCallback {

    fun onActivityCreated(activity: Activity) {}

    fun onActivityStarted(activity: Activity) {}

    fun onActivityResumed(activity: Activity) {}

    fun onActivityPaused(activity: Activity) {}

    fun onActivityStopped(activity: Activity) {}

    fun onActivitySaveInstanceState(activity: Activity) {}

    fun onActivityDestroyed(activity: Activity) {}

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {}

    fun onBackPressed() {}

    fun appEnteredForeground() {}

    fun appEnteredBackground() {}

    fun onFragmentPreAttached(fragment: Fragment) {}

    fun onFragmentAttached(fragment: Fragment) {}

    fun onFragmentPreCreated(fragment: Fragment) {}

    fun onFragmentCreated(fragment: Fragment) {}

    fun onFragmentActivityCreated(fragment: Fragment) {}

    fun onFragmentViewCreated(fragment: Fragment) {}

    fun onFragmentStarted(fragment: Fragment) {}

    fun onFragmentResumed(fragment: Fragment) {}

    fun onFragmentPaused(fragment: Fragment) {}

    fun onFragmentStopped(fragment: Fragment) {}

    fun onFragmentSaveInstanceState(fragment: Fragment) {}

    fun onFragmentViewDestroyed(fragment: Fragment) {}

    fun onFragmentDestroyed(fragment: Fragment) {}

    fun onFragmentDetached(fragment: Fragment) {}
}
