/*
 * Passes an analytics event to every connector and also buffers it in eventList until
 * initialCollectDone becomes true.
 */
package com.obleno.common.events

import analytics.core.AnalyticsManager
import com.obleno.common.analytics.AnalyticsEvent

internal suspend fun AnalyticsManager.logEvent(event: AnalyticsEvent) {
    if (!initialCollectDone.get()) {
        eventList.add(event)
    }
    connectorList.forEach {
        it.onLog(event)
    }
}
