/*
 * Turns each activity transition broadcast into ActivityData records and appends them to the
 * manager's activityDataList, where polling later reads them. The receiver holds only the manager,
 * so every record goes into that manager's shared list.
 */
package com.obleno.datacollector.cleanup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.activity.ActivityTransitionManager
import com.google.android.gms.location.ActivityTransitionResult
import com.obleno.common.Utils
import com.obleno.datacollector.internal.model.ActivityData

/** Keeps each motion activity transition Play services broadcasts in its manager's list for the next poll. */
internal class TransitionReceiver(private val manager: ActivityTransitionManager) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // extractResult gives null for an intent that carries no transition result, and such an
        // intent is ignored.
        val result = ActivityTransitionResult.extractResult(intent) ?: return
        // One broadcast can carry several events. Each becomes its own record, in the order given,
        // and is stamped with Utils.getCurrentMills at receipt rather than with the event's own
        // time.
        result.transitionEvents.forEach { event ->
            manager.activityDataList.add(
                ActivityData(
                    ActivityTransitionManager.toActivityString(event.activityType),
                    ActivityTransitionManager.toTransitionType(event.transitionType),
                    manager.getActivitiesString(event.activityType),
                    Utils.getCurrentMills()
                )
            )
        }
    }
}
