package com.obleno.datacollector.endpoint

import app.datacollector.internal.PollingCollector
import app.datacollector.internal.PollingCollectorManager
import datacollector.DataCollectorModule

/**
 * Takes the advertising settings a polling session asks for at its start and makes the collector
 * that polls between ad breaks, active while no ad's collector is; none once the module has stopped
 * the session (the settings are read off the main thread and may come after).
 */
internal class OutsidePollingStateUpdater(private val manager: PollingCollectorManager) : (String?, Boolean) -> Unit {

    override fun invoke(advertisingId: String?, limitAdTrackingEnabled: Boolean) {
        if (DataCollectorModule.pollingCollectorManager !== manager) return
        synchronized(manager.pollingCollectorMap) {
            val collector = PollingCollector(
                null,
                advertisingId.takeUnless { limitAdTrackingEnabled },
                limitAdTrackingEnabled,
                BreakState.OUTSIDE_AD_BREAK,
                manager.configPolling,
                manager.baseURL,
                PollingDataGetter(manager)
            )
            manager.outsidePollingCollector = collector
            collector.isActive = manager.pollingCollectorMap.none { it.value.isActive }
        }
    }
}
