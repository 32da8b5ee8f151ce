/*
 * Returns the TopicsCacheType whose value equals the given string, or OVERRIDE when none matches.
 */
package app.topics.types

import com.obleno.core.topics.models.TopicsCacheType

class TopicsCacheTypeCompanion internal constructor() {
    fun fromValueOrDefault(value: String): TopicsCacheType {
        val cacheType: TopicsCacheType? = TopicsCacheType.values().find { t -> t.value == value }
        return cacheType ?: TopicsCacheType.OVERRIDE
    }
}
