package com.obleno.datacollector.endpoint

import app.activity.ActivityTransitionManager
import app.datacollector.internal.PollingCollectorManager

/**
 * Makes a polling session's transition manager, which keeps as many motion activities for each poll
 * as the ZC config's motion activity share allows.
 */
internal class PollingStateFactory(private val manager: PollingCollectorManager) : () -> ActivityTransitionManager {

    override fun invoke(): ActivityTransitionManager =
        ActivityTransitionManager(manager.zcConfigMotionActivity.percentage)
}
