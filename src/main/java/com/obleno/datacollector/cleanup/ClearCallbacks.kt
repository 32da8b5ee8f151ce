/*
 * No-argument callback that passes the get() result of every entry in the manager's listenerList
 * to ReferenceHelper.clear.
 */
package com.obleno.datacollector.cleanup

import app.activity.ActivityTransitionManager
import app.activity.ReferenceHelper

internal class ClearCallbacks(val cache: ActivityTransitionManager) : () -> Unit {

    override operator fun invoke() {
        cache.listenerList.forEach { listener -> ReferenceHelper.clear(listener.get()) }
    }
}
