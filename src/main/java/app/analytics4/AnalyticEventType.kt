package app.analytics4

/**
 * A kind of analytic event, known to the analytics providers by [eventName].
 */
interface AnalyticEventType {
    val eventName: String
}
