package gtm

import analytics.AnalyticsProvider
import analytics.FirebaseAnalyticsTracker
import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import app.analytics4.UserProperty

/**
 * Sends the mapped events and user properties to Firebase Analytics (where a Tag Manager
 * container, if the app carries one, picks them up), through the Firebase tracker.
 */
class AnalyticsProviderFirebaseGTM : AnalyticsProvider<AnalyticsProviderFirebaseGTMConfig>() {

    private val tracker = FirebaseAnalyticsTracker()

    override var config: AnalyticsProviderFirebaseGTMConfig = AnalyticsProviderFirebaseGTMConfig()
        set(config) {
            field = config
            tracker.config = config
        }

    override fun getName(): String = "gtm"

    override fun sendEvent(
        eventName: String,
        eventType: AnalyticEventType,
        values: HashMap<AnalyticPlaceHolder, String>,
        mappedParams: HashMap<String, String>
    ) {
        tracker.sendEvent(eventName, eventType, values, mappedParams)
    }

    override fun sendUserProperty(userProperty: UserProperty, userProperties: HashMap<String, String>) {
        userProperties[userProperty.propertyName]?.let { key ->
            tracker.setUserProperty(key, userProperty.propertyValue)
        }
    }

    override fun clearDown() {
        tracker.clearDown()
    }
}
