package ie.dalmetix.core.model.analytics

import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import analytics.AnalyticsProvider
import app.log2.LogHelper
import ie.dalmetix.core.model.serendipity.SerendipityManager

class AnalyticsProviderSerendipity : AnalyticsProvider<AnalyticsProviderSerendipityConfig>() {

    /**
     * Initialise the provider
     */
    private fun init(config: AnalyticsProviderSerendipityConfig) {
        LogHelper.info(this@AnalyticsProviderSerendipity, "init()")

        // With a null context the manager is not initialised, and events below are not pushed.
        config.context?.let {
            SerendipityManager.init(it)
        }
    }

    /**
     * Get / set the config of the provider
     */
    override var config: AnalyticsProviderSerendipityConfig = AnalyticsProviderSerendipityConfig.defaultConfig
        set(config) {
            LogHelper.info(this@AnalyticsProviderSerendipity, "setConfig()")
            field = config
            // init() runs on every assignment, so the manager is initialised again each time a
            // config with a context is set.
            init(config)
        }

    /**
     * Shutdown the provider
     */
    override fun clearDown() {}

    /**
     * Get the provider name
     */
    override fun getName(): String {
        return "serendipity"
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
        val bundle = HashMap<String, String>()
        for (entry in mappedParams.entries) {
            bundle[entry.key] = entry.value
        }

        // Send bundle
        LogHelper.info(this@AnalyticsProviderSerendipity, "$eventName: $bundle")
        config.context?.let {
            // The raw values and mappedParams are passed on; the copied map is only used for
            // logging.
            SerendipityManager.pushEvent(it, eventType, values, mappedParams)
        }
    }

    /**
     * Update user analytics
     */
    fun updateUserAnalytics() {
        // Skipped silently while no context has been set.
        config.context?.let {
            SerendipityManager.updateUserAnalytics(it)
        }
    }
}
