/*
 * No-argument callback that, for each entry in the manager's listenerList, hands that entry's
 * get() result to ReferenceHelper.clear.
 */
package com.obleno.datacollector.cleanup

import app.activity.ActivityTransitionManager
import app.activity.ReferenceHelper

internal class ClearCallbacksAlt(val cache: ActivityTransitionManager) : () -> Unit {

    override operator fun invoke() {
        cache.listenerList.forEach { listener -> ReferenceHelper.clear(listener.get()) }
    }
}
