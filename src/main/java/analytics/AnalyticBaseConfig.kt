package analytics

/**
 * The configuration the analytics framework is set up with.
 */
typealias AnalyticBaseConfig = app.analytics4.AnalyticsConfigBase
