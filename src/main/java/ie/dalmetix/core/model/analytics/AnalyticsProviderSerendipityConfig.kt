/*
 * Holds the Context the Serendipity provider needs; the shared default has null, so Serendipity
 * calls are skipped.
 */
package ie.dalmetix.core.model.analytics

import android.content.Context
import analytics.AnalyticsConfig

class AnalyticsProviderSerendipityConfig(var context: Context?) : AnalyticsConfig() {

    companion object {
        var defaultConfig = AnalyticsProviderSerendipityConfig(null)
    }
}
