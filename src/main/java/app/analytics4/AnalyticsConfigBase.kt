package app.analytics4

/**
 * Base of the analytics configurations: the analytics framework's own and each provider's.
 */
abstract class AnalyticsConfigBase {
    /** Adds values to every event before it is sent; none unless a configuration sets one. */
    open var globalEventValueProducer: ActivityLifecycleHook? = null
}
