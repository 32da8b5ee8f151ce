/*
 * Holds a shared, replaceable default config for the log analytics provider.
 */
package ie.dalmetix.core.model.analytics

import analytics.AnalyticsConfig

class AnalyticsProviderLogConfig : AnalyticsConfig() {

    companion object {
        var defaultConfig = AnalyticsProviderLogConfig()
    }
}
