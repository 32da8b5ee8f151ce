package com.obleno.datacollector.endpoint

import app.datacollector.internal.PollingCollectorManager
import callback.GetActivityDataCallbackInterface
import com.obleno.datacollector.internal.model.ActivityData

/** Hands a polling collector the motion activities its manager's transition manager has kept. */
internal class PollingDataGetter(private val manager: PollingCollectorManager) : GetActivityDataCallbackInterface {

    override fun invoke(): List<ActivityData> = manager.transitionManager.getDataForPolling()
}
