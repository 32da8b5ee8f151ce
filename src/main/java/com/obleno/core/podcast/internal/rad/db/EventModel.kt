package com.obleno.core.podcast.internal.rad.db

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A queued listening event (row of `events`): the batch (tracking URL) it is sent to, its type,
 * when it happened, its top-level and custom parameters as JSON, and when an upload claimed it
 * (0 while unclaimed).
 */
class EventModel(
    @JvmField var id: Int,
    @JvmField var sessionId: String?,
    @JvmField var trackingUrl: String?,
    @JvmField var eventTime: String?,
    @JvmField var triggerTimestamp: Long,
    @JvmField var topLevelParams: String?,
    @JvmField var customParams: String?,
    @JvmField var lockedTimestamp: Long
) {
    /** The top-level parameters, which group events into one audio session upload. */
    fun topLevelParamsToMap(): Map<String, Any?> = parse(topLevelParams)

    /** The event as it is uploaded: its type, time and custom parameters. */
    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        map["eventTime"] = eventTime
        map["triggerTimestamp"] = triggerTimestamp
        map["customParams"] = parse(customParams)
        return map
    }

    private fun parse(json: String?): Map<String, Any?> {
        if (json.isNullOrEmpty()) return emptyMap()
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        return try {
            Moshi.Builder().build().adapter<Map<String, Any?>>(type).fromJson(json) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
