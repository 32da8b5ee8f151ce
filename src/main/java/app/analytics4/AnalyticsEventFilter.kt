package app.analytics4

/**
 * An interceptor of analytic events that an analytics configuration may be given.
 */
interface AnalyticsEventFilter
