package app.analytics4

import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/**
 * Receiver of the analytic events that the modules raise: events are made with [newEvent] and
 * recorded with [sendAnalyticEvent], which hands them to [sendEvent] under the event's own name.
 */
abstract class AnalyticsTracker {

    open val name: String
        get() = javaClass.simpleName

    open fun newEvent(event: AnalyticEventType, page: Class<*>? = null): AIMAnalyticEvent =
        AIMAnalyticEvent(event, page)

    open fun sendAnalyticEvent(event: AIMAnalyticEvent) {
        sendEvent(event.eventType.eventName, event.eventType, event.values, event.additionalParameters)
    }

    open fun sendEvent(
        eventName: String,
        eventType: AnalyticEventType,
        values: HashMap<AnalyticPlaceHolder, String>,
        mappedParams: HashMap<String, String>
    ) {}

    open fun setUserProperty(propertyName: String, propertyValue: String) {}

    open fun clearDown() {}
}

/**
 * Makes an event of [event]'s type with no page.
 */
fun AnalyticsTracker.newEvent(event: AnalyticEventType): AIMAnalyticEvent = newEvent(event, null)
