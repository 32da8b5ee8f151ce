package com.obleno.common.analytics

/**
 * One analytics event: its type, category, level, parameters and the integrator's custom data.
 */
data class AnalyticsEvent @JvmOverloads constructor(
    val type: String,
    val category: String,
    val level: AnalyticsCollector.Level,
    val data: Map<String, Any?>,
    val customData: Map<String, Any?>? = null,
    val timestamp: Long = System.currentTimeMillis()
)
