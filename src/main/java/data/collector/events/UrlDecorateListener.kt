/*
 * Handles "urlDecorate" events from the event bus by passing the payload's URI, advertising ID and
 * tracking flag to the self-declared collector, and ignores all other events.
 */
package data.collector.events

import datacollector.DataCollectorModule
import app.eventbus.EventListener2

class UrlDecorateListener : EventListener2 {
    override fun onEventReceived(senderName: String, event: String, payload: Map<String, *>) {
        if (event == "urlDecorate") {
            val uriString = payload["uriString"] as? String
            val advertisingId = payload["advertisingID"] as? String
            // A missing or non-Boolean flag counts as tracking limited.
            val limitTracking = payload["isLimitAdTrackingEnabled"] as? Boolean ?: true

            if (uriString != null) {
                DataCollectorModule.selfDeclaredCollector
                    ?.makeSelfDeclaredCall(
                        uriString,
                        advertisingId,
                        limitTracking
                    )
            }
        }
    }
}
