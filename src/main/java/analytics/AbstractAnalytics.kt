package analytics

import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import app.analytics4.UserProperty
import com.renvolia.framework.base.analytics.AIMAnalyticEvent

/**
 * The analytics framework as the app calls it: events are made with [newEvent] and handed to the
 * configured providers by [sendAnalyticEvent].
 */
abstract class AbstractAnalytics {

    abstract fun newEvent(eventType: AnalyticEventType, page: Class<*>? = null): AIMAnalyticEvent

    abstract fun sendAnalyticEvent(event: AIMAnalyticEvent)

    abstract fun sendPageView(clazz: Class<*>, values: HashMap<AnalyticPlaceHolder, String>)

    abstract fun setUserProperty(userProperty: UserProperty)

    abstract fun setConfig(baseConfig: AnalyticBaseConfig)

    abstract fun clearDown()
}
