package ie.dalmetix.core.model.analytics

import android.os.Bundle
import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import analytics.AnalyticsProvider
import app.log2.LogHelper

class AnalyticsProviderLog : AnalyticsProvider<AnalyticsProviderLogConfig>() {

    /**
     * Initialise the provider
     */
    private fun init(config: AnalyticsProviderLogConfig) {
        // Only logs; this provider needs no setup.
        LogHelper.info(this@AnalyticsProviderLog, "init()")
    }

    /**
     * Shutdown the provider
     */
    override fun clearDown() {}

    /**
     * Get / set the config of the provider
     */
    override var config: AnalyticsProviderLogConfig = AnalyticsProviderLogConfig.defaultConfig
        set(config) {
            LogHelper.info(this@AnalyticsProviderLog, "setConfig()")
            field = config
            // Every assignment logs and runs init(), even when the same config is set again.
            init(config)
        }

    /**
     * Get the provider name
     */
    override fun getName(): String {
        return "log"
    }

    /**
     * Send an event.
     * @param eventName The event name
     * @param eventType The type of analytic event
     * @param values The values of the event
     * @param mappedParams The params associated with the event
     */
    override fun sendEvent(eventName: String, eventType: AnalyticEventType, values: HashMap<AnalyticPlaceHolder, String>, mappedParams: HashMap<String, String>) {

        // Create bundle
        val bundle = Bundle()
        // Only mappedParams are logged; the values and eventType arguments are ignored.
        for (entry in mappedParams.entries) {
            bundle.putString(entry.key, entry.value)
        }

        // Send bundle
        LogHelper.info(this@AnalyticsProviderLog, "$eventName: $bundle")
    }
}
