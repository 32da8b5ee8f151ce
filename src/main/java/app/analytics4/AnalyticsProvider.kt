package app.analytics4

/**
 * One destination of the analytics framework's events. The mapping names each provider by
 * [getName] and gives it its event names, parameters and user property keys.
 */
abstract class AnalyticsProvider {

    abstract fun getName(): String

    abstract fun sendEvent(
        eventName: String,
        eventType: AnalyticEventType,
        placeHolderValues: HashMap<AnalyticPlaceHolder, String>,
        parameters: HashMap<String, String>
    )

    /**
     * Sends [userProperty] under the key the provider's mapping gives it ([userProperties] maps
     * property names to the provider's keys); a provider that keeps no user properties ignores it.
     */
    open fun sendUserProperty(userProperty: UserProperty, userProperties: HashMap<String, String>) {}

    open fun clearDown() {}
}
