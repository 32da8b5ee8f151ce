/*
 * Exception callback that disregards the error and, for each listenerList entry in the manager,
 * hands its get() result to ReferenceHelper.clear.
 */
package com.obleno.datacollector.cleanup

import app.activity.ActivityTransitionManager
import app.activity.ReferenceHelper

internal class ClearCallbacksWithErrorAlt(val cache: ActivityTransitionManager) :
    (Exception) -> Unit {

    override operator fun invoke(error: Exception) {
        cache.listenerList.forEach { listener -> ReferenceHelper.clear(listener.get()) }
    }
}
