package analytics

import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import app.analytics4.AnalyticsTracker
import app.analytics4.UserProperty
import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/**
 * The analytics framework as the app calls it: events are made with [newEvent] and handed to the
 * configured providers by [sendAnalyticEvent]. It is the player's analytics tracker too.
 */
abstract class AbstractAnalytics : AnalyticsTracker() {

    abstract override fun newEvent(eventType: AnalyticEventType, page: Class<*>?): AIMAnalyticEvent

    abstract override fun sendAnalyticEvent(event: AIMAnalyticEvent)

    abstract fun sendPageView(clazz: Class<*>, values: HashMap<AnalyticPlaceHolder, String>)

    abstract fun setUserProperty(userProperty: UserProperty)

    abstract fun setConfig(baseConfig: AnalyticBaseConfig)

    abstract override fun clearDown()
}
