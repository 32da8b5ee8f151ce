package com.obleno.common.analytics

/**
 * An [AnalyticsEvent] made under the argument names the ad request handler uses.
 */
fun AnalyticsEvent(
    name: String,
    category: String,
    level: AnalyticsCollector.Level,
    additionalParams: Map<String, Any?>,
    customParams: Map<String, Any?>? = null
): AnalyticsEvent = AnalyticsEvent(name, category, level, additionalParams, customParams, System.currentTimeMillis())
