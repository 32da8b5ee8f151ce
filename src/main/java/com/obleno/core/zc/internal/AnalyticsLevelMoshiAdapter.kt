package com.obleno.core.zc.internal

import com.obleno.common.analytics.AnalyticsCollector
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads the ZC config's analytics level ("debug", "info", "warning", "error", any case); an
 * unknown name is INFO.
 */
class AnalyticsLevelMoshiAdapter {
    @FromJson
    fun fromJson(value: String): AnalyticsCollector.Level =
        AnalyticsCollector.Level.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: AnalyticsCollector.Level.INFO

    @ToJson
    fun toJson(level: AnalyticsCollector.Level): String = level.name.lowercase()
}
