package analytics

/**
 * Where the SDK sends its analytics events: the SDK's [com.obleno.common.analytics.AnalyticsCollector].
 */
typealias AnalyticsRouter = com.obleno.common.analytics.AnalyticsCollector
