package app.analytics3

import app.analytics4.AnalyticsTracker

/**
 * Holder for any analytics used
 */
open class AnalyticsHolder(open var analytics: AnalyticsTracker? = null)
