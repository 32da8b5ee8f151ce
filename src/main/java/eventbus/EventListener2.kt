package eventbus

/**
 * Hears the events another SDK module sends it on the SDK's event bus (`analytics.AnalyticsCollector`):
 * the sender's name, the event's name and its values.
 */
interface EventListener2 {
    fun onEventReceived(senderName: String, event: String, payload: Map<String, Any>)
}
