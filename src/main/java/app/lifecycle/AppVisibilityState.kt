package app.lifecycle

import android.content.Context
import com.renvolia.framework.utils.androidauto.ConnectionMonitor

/**
 * Tracks activity lifecycle counters and foreground/background state
 * to determine whether the user has exited the app.
 *
 * Exit detection has two triggers:
 *
 * 1. **Back press exit** — no activities remain and the back-press
 *    flag is set.
 *
 * 2. **Task removal exit** — no activities remain and Android Auto
 *    is not connected.
 */
internal class AppVisibilityState {

    /** Number of activities that have been created but not yet destroyed */
    var createdCount: Int = 0

    /** Number of activities that have been started but not yet stopped */
    var startedCount: Int = 0

    /** Tracks whether the app is currently in the foreground */
    var foreground: Boolean = false

    /** True once back has been pressed. Reset on activityCreated. */
    var backPressed: Boolean = false

    val isAppInForeground: Boolean
        get() = foreground

    val isAppInBackground: Boolean
        get() = !foreground

    /**
     * Marks that onBackPressed() was invoked. The flag is checked by
     * appDidExitFromBackPress().
     */
    fun onBackPressed() {
        backPressed = true
    }

    fun activityCreated() {
        createdCount++
        backPressed = false
    }

    fun activityDestroyed() {
        // Decrements are floored at zero, so an unmatched destroy or stop cannot drive a counter
        // negative and hide a later zero.
        if (createdCount > 0) createdCount--
    }

    fun activityStarted() {
        startedCount++
    }

    fun activityStopped() {
        if (startedCount > 0) startedCount--
    }

    /**
     * Checks whether the app has exited via the back button.
     * Returns true when:
     * - no activities remain (createdCount == 0)
     * - back has been pressed
     */
    fun appDidExitFromBackPress(): Boolean {
        // Both conditions must hold, and creating a new activity clears the flag. So back, then
        // opening a screen, then closing it without back does not count as a back-press exit.
        return createdCount == 0 && backPressed
    }

    /**
     * Checks whether the app has exited. The conditions are:
     * - no activities remain (createdCount == 0)
     * - Android Auto is NOT connected
     */
    fun appDidExit(context: Context): Boolean {
        // An Android Auto connection keeps the app counted as running even with zero activities.
        return createdCount == 0
                && !ConnectionMonitor.isAndroidAutoConnected(context)
    }
}
