package analytics.connector

import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the events at or above [minLevel] and, on send, posts them as a JSON array to
 * [endpointUrl]; events stay queued until the endpoint accepts them. Without an endpoint,
 * nothing is kept.
 */
open class AnalyticsConnectorImpl(
    private val endpointUrl: String?,
    private val minLevel: AnalyticsCollector.Level = AnalyticsCollector.Level.INFO
) {
    internal val pending = CopyOnWriteArrayList<AnalyticsEvent>()

    open fun onLog(event: AnalyticsEvent) {
        if (endpointUrl.isNullOrEmpty()) return
        if (event.level >= minLevel) pending.add(event)
    }

    open fun onSend() {
        val url = endpointUrl
        if (url.isNullOrEmpty() || pending.isEmpty()) return
        val batch = pending.toList()
        val body = JSONArray(batch.map { toJson(it) }).toString().toByteArray(Charsets.UTF_8)
        val status = Utils.synchronousApiCallWithStatus(
            url, Utils.HttpMethodEnum.POST, mapOf("Content-Type" to "application/json"), body, 10_000, 3
        )
        if (status in 200..299) pending.removeAll(batch.toSet())
    }

    private fun toJson(event: AnalyticsEvent): JSONObject = JSONObject().apply {
        put("type", event.type)
        put("category", event.category)
        put("level", event.level.name)
        put("timestamp", event.timestamp)
        put("data", JSONObject(event.data.mapValues { it.value?.toString() }))
        event.customData?.let { put("customData", JSONObject(it.mapValues { v -> v.value?.toString() })) }
    }
}
