/*
 * Exception callback that ignores the error and passes the get() result of every entry in the
 * manager's listenerList to ReferenceHelper.clear.
 */
package com.obleno.datacollector.cleanup

import app.activity.ActivityTransitionManager
import app.activity.ReferenceHelper

internal class ClearCallbacksWithError(val cache: ActivityTransitionManager) :
    (Exception) -> Unit {

    override operator fun invoke(error: Exception) {
        cache.listenerList.forEach { listener -> ReferenceHelper.clear(listener.get()) }
    }
}
