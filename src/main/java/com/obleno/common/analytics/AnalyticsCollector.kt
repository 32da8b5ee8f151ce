package com.obleno.common.analytics

/**
 * Receives the SDK's analytics events.
 */
interface AnalyticsCollector {
    enum class Level { DEBUG, INFO, WARNING, ERROR }

    fun log(event: AnalyticsEvent)
}
