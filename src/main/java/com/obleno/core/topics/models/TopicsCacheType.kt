package com.obleno.core.topics.models

import app.topics.types.TopicsCacheTypeCompanion

/**
 * How topics fetched from the topics API combine with the cached ones: replace them or add to them.
 */
enum class TopicsCacheType(val value: String) {
    OVERRIDE("override"),
    CUMULATIVE("cumulative");

    companion object {
        private val lookup = TopicsCacheTypeCompanion()

        fun fromValueOrDefault(value: String): TopicsCacheType = lookup.fromValueOrDefault(value)
    }
}
