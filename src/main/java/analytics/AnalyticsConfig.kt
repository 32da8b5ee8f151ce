/*
 * Provides a shared, replaceable default instance of the base analytics configuration.
 */
package analytics

import app.analytics4.AnalyticsConfigBase

open class AnalyticsConfig : AnalyticsConfigBase() {
    companion object {
        var defaultConfig = AnalyticsConfig()
    }
}
