/*
 * Receives FragmentManager lifecycle events for one activity's fragments, logs each event, and
 * relays it, with only the fragment, to every ActivityLifeCycleCallback in the list given at
 * construction. addFragmentLifeCycleCallback, removeFragmentLifeCycleCallback and clearDown change
 * that list while events iterate over it. The most recently attached fragment is remembered weakly
 * and exposed through getCurrentFragment.
 */
package app.lifecycle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.callbacks.ActivityLifeCycleCallback
import app.callbacks.FragmentLifecycleRegistry
import app.log2.LogHelper
import java.lang.ref.WeakReference

/**
 * Needed for overriding onFragmentActivityCreated, which androidx marks deprecated.
 */
@Suppress("DEPRECATION")
internal class FragmentLifecycleForwarder(
    private val callbacks: MutableList<ActivityLifeCycleCallback>):
    FragmentManager.FragmentLifecycleCallbacks(),
    FragmentLifecycleRegistry
{
    // Refers to the most recently attached fragment, not necessarily the visible or resumed one.
    // It is not cleared on detach or destroy, so it may point to a removed fragment until that
    // fragment is collected.
    private var currentFragmentRef: WeakReference<Fragment>? = null

    // Duplicates are ignored, so each callback sees each event once.
    override fun addFragmentLifeCycleCallback(callback: ActivityLifeCycleCallback) {
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    // Empties the list so later events reach no one; it does not unregister this forwarder from
    // the FragmentManager.
    override fun clearDown() {
        callbacks.clear()
    }

    fun getCurrentFragment(): Fragment? {
        return currentFragmentRef?.get()
    }

    override fun onFragmentActivityCreated(
        fm: FragmentManager,
        fragment: Fragment,
        savedInstanceState: Bundle?) {
        LogHelper.i(this, "onFragmentActivityCreated : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentActivityCreated(fragment) }
    }

    override fun onFragmentAttached(
        fm: FragmentManager,
        fragment: Fragment,
        context: Context
    ) {
        LogHelper.i(this, "onFragmentAttached : ${LogHelper.getLogFriendlyName(fragment)}")

        // Set before relaying, so a callback that asks for the current fragment during
        // onFragmentAttached already gets this one.
        currentFragmentRef = WeakReference(fragment)

        callbacks.forEach { it.onFragmentAttached(fragment) }
    }

    override fun onFragmentCreated(
        fm: FragmentManager,
        fragment: Fragment,
        savedInstanceState: Bundle?) {
        LogHelper.i(this, "onFragmentCreated : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentCreated(fragment) }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
        LogHelper.i(this, "onFragmentDestroyed : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentDestroyed(fragment) }
    }

    override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
        LogHelper.i(this, "onFragmentDetached : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentDetached(fragment) }
    }

    override fun onFragmentPaused(fm: FragmentManager, fragment: Fragment) {
        LogHelper.i(this, "onFragmentPaused : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentPaused(fragment) }
    }

    // Pre-attach and pre-create events arrive before onFragmentAttached and onFragmentCreated for
    // the same fragment.
    override fun onFragmentPreAttached(
        fm: FragmentManager,
        fragment: Fragment,
        context: Context
    ) {
        LogHelper.i(this, "onFragmentPreAttached : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentPreAttached(fragment) }
    }

    override fun onFragmentPreCreated(
        fm: FragmentManager,
        fragment: Fragment,
        savedInstanceState: Bundle?) {
        LogHelper.i(this, "onFragmentPreCreated : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentPreCreated(fragment) }
    }

    override fun onFragmentResumed(fm: FragmentManager, fragment: Fragment) {
        LogHelper.i(this, "onFragmentResumed : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentResumed(fragment) }
    }

    override fun onFragmentSaveInstanceState(
        fm: FragmentManager,
        fragment: Fragment,
        outState: Bundle) {
        LogHelper.i(this, "onFragmentSaveInstanceState : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentSaveInstanceState(fragment) }
    }

    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        LogHelper.i(this, "onFragmentStarted : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentStarted(fragment) }
    }

    override fun onFragmentStopped(fm: FragmentManager, fragment: Fragment) {
        LogHelper.i(this, "onFragmentStopped : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentStopped(fragment) }
    }

    // Only the fragment is relayed; the created view and the saved state are not passed on.
    override fun onFragmentViewCreated(
        fm: FragmentManager,
        fragment: Fragment,
        v: View,
        savedInstanceState: Bundle?) {
        LogHelper.i(this, "onFragmentViewCreated : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentViewCreated(fragment) }
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
        LogHelper.i(this, "onFragmentViewDestroyed : ${LogHelper.getLogFriendlyName(fragment)}")

        callbacks.forEach { it.onFragmentViewDestroyed(fragment) }
    }

    override fun removeFragmentLifeCycleCallback(callback: ActivityLifeCycleCallback) {
        callbacks.remove(callback)
    }
}
