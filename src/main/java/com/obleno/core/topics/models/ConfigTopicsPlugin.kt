/*
 * Moshi-serializable configuration for the topics plugin, exposing its enabled flag through
 * Enablable; fields missing from JSON take the defaults shown.
 */
package com.obleno.core.topics.models

import app.ads2.Enablable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigTopicsPlugin (
    @JvmField val enabled: Boolean = false,
    val shouldRecordObservation: Boolean = true,
    val sessionLifetime: Long = 7200,
    val cacheType: TopicsCacheType = TopicsCacheType.OVERRIDE
): Enablable {
    override fun getEnabled(): Boolean = enabled
}
