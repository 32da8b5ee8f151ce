package analytics

/**
 * The SDK's analytics as the integrator sees it: the SDK's
 * [com.obleno.common.analytics.AnalyticsCollector].
 */
typealias Analytics2 = com.obleno.common.analytics.AnalyticsCollector
