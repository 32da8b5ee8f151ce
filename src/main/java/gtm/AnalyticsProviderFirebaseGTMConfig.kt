package gtm

import analytics.AnalyticsConfig

/**
 * Settings of the Firebase provider; it needs none beyond the analytics context.
 */
class AnalyticsProviderFirebaseGTMConfig : AnalyticsConfig()
