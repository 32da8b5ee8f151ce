/*
 * Forwards analytics user properties and events to Firebase Analytics as the tracker named
 * firebase. Assigning config is what obtains the FirebaseAnalytics instance from AnalyticsContext,
 * so AnalyticsContext.init must run first. Until config is assigned, every property and event is
 * silently dropped. sendEvent converts the mapped string parameters into a Bundle before logging.
 */
package analytics

import android.os.Bundle
import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import app.analytics4.AnalyticsTracker
import app.log2.LogHelper
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsTracker : AnalyticsTracker() {
    override val name: String
    get() = "firebase"

    private var firebaseAnalytics: FirebaseAnalytics? = null
    var config = AnalyticsConfig.defaultConfig
        set(config) {
            field = config
            // Reading context throws if AnalyticsContext.init has not run; a collected Context
            // leaves the previous instance unchanged.
            var context = AnalyticsContext.context.get()
            if (context != null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            }
        }

    override fun setUserProperty(propertyName: String, propertyValue: String) {
        // The user_id key goes to Firebase's user ID instead of being stored as an ordinary
        // property.
        if (propertyName.equals("user_id")) {
            if (firebaseAnalytics != null) {
                firebaseAnalytics!!.setUserId(propertyValue)
            }
        } else if (firebaseAnalytics != null) {
            firebaseAnalytics!!.setUserProperty(propertyName, propertyValue)
        }
    }

    override fun sendEvent(
        eventName: String,
        eventType: AnalyticEventType,
        values: HashMap<AnalyticPlaceHolder, String>,
        mappedParams: HashMap<String, String>
    ) {
        LogHelper.debug(this, "eventName : $eventName, eventType : $eventType, values : $values, mappedParams: $mappedParams")

        var params = Bundle()
        // Numeric parameters are sent as doubles, everything else as strings
        mappedParams.forEach { (k, v) ->
            try {
                // For example, "3" becomes 3.0, while "abc" throws and falls back to a string.
                params.putDouble(k, v.toDouble())
            } catch (e: Exception) {
                params.putString(k, v)
            }
        }
        // The loop also keeps valueDouble and valueLong under their own keys; here they are copied
        // to the key value, and when both parse, the long written later replaces the double.
        mappedParams["valueDouble"]?.let {
            try {
                params.putDouble("value", it.toDouble())
            } catch (e: Exception) {
                LogHelper.warn(this, e, "Could not parse value $it to double, value not added to event $eventName")
            }
        }
        mappedParams["valueLong"]?.let {
            try {
                params.putLong("value", it.toLong())
            } catch (e: Exception) {
                LogHelper.warn(this, e, "Could not parse value $it to long, value not added to event $eventName")
            }
        }

        return if (firebaseAnalytics != null) {
            firebaseAnalytics!!.logEvent(eventName, params)
        } else {
            Unit
        }
    }

    override fun clearDown() {}
}
