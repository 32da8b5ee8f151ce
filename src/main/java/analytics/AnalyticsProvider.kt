package analytics

/**
 * An analytics provider with its own configuration type.
 */
abstract class AnalyticsProvider<C : AnalyticsConfig> : app.analytics4.AnalyticsProvider() {
    abstract var config: C
}
