/*
 * Converts the detector part of an interactive ad between Moshi's JSON map and MethodTypeData.
 * fromJson resolves the detection id and reads the timing fields every detector shares. It then
 * builds the params class that matches the id. Speech keyword groups and notification buttons
 * carry nested actions, decoded with this adapter's own ActionAdapter. toJson writes each params
 * type back under the same field names and leaves nulls out.
 */
package com.obleno.dalteren.internal.model.helper

import com.obleno.dalteren.internal.model.DetectorParams
import com.obleno.dalteren.internal.model.InAppNotificationButton
import com.obleno.dalteren.internal.model.InAppNotificationParams
import com.obleno.dalteren.internal.model.MethodTypeData
import com.obleno.dalteren.internal.model.MultipleKeyWordParams
import com.obleno.dalteren.internal.model.ShakeParams
import com.obleno.dalteren.internal.model.SpeechParams
import com.obleno.dalteren.internal.model.TapTapParams
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import detector.Detector.DetectionId

/**
 * Moshi adapter of [MethodTypeData]: `{"id": "shake", "params": {...}, "notifications": {...},
 * "trackingUrls": {"detected": ["https://..."]}}`, the params read by the detection id.
 */
class MethodAdapter {
    /**
     * Decodes and encodes the actions nested in keyword groups and buttons, which this adapter
     * reads by hand from plain maps.
     */
    private val actionAdapter = ActionAdapter()

    @FromJson
    fun fromJson(json: Map<String, Any?>): MethodTypeData {
        // A missing or null "id" throws JsonDataException.
        val idValue = json.string("id") ?: throw JsonDataException("method without id")
        // An unknown id becomes NONE. Its params are then a plain DetectorParams, so only the two
        // timing fields are kept.
        val detectionId = DetectionId.values().firstOrNull { it.value == idValue } ?: DetectionId.NONE
        // A missing "params" becomes an empty map, unlike in ActionAdapter. Every detector
        // therefore gets params, with defaults filled in.
        val p = json.obj("params") ?: emptyMap()
        // Defaults to 0. The inactivity time stays null when absent.
        val extendable = p.long("extendableTimeInMillis") ?: 0L
        val inactivity = p.long("initialInactivityTimeInMillis")
        // The when has no else branch, so a new DetectionId constant needs a branch here before
        // this compiles.
        val params: Any? = when (detectionId) {
            DetectionId.SHAKE -> ShakeParams(extendable, inactivity, p.bool("vibrate"))
            DetectionId.TAP_TAP -> TapTapParams(extendable, inactivity, p.bool("vibrate"))
            // The key "initialInactivityTimeInMillis" fills the field initialInactivityTimeMillis.
            // Keyword elements that are not strings are kept as their text.
            DetectionId.SPEECH -> SpeechParams(
                p.strings("keywords"),
                p.list("multipleKeywords")?.mapNotNull { entry ->
                    @Suppress("UNCHECKED_CAST")
                    val keywordJson = entry as? Map<String, Any?> ?: return@mapNotNull null
                    // Groups that are not objects are dropped. A missing index is 0 and missing
                    // keywords are an empty list. An action without an id throws through
                    // ActionAdapter and fails the whole method.
                    MultipleKeyWordParams(keywordJson.int("index") ?: 0, keywordJson.strings("keywords") ?: emptyList(), keywordJson.obj("action")?.let { actionAdapter.fromJson(it) })
                },
                p.string("language"),
                inactivity,
                p.long("durationMillis") ?: 0L,
                p.bool("skipAdOnSpeech"),
                p.bool("variableListeningTime"),
                p.long("silenceDurationToStop"),
                p.bool("vibrateOnDetect"),
                p.bool("isExtendedAd") ?: false,
                extendable
            )
            // Uses the same shared timing values as the other detectors.
            DetectionId.IN_APP_NOTIFICATION -> InAppNotificationParams(
                p.string("title"),
                p.string("message"),
                p.list("buttons")?.mapNotNull { entry ->
                    @Suppress("UNCHECKED_CAST")
                    val buttonJson = entry as? Map<String, Any?> ?: return@mapNotNull null
                    // Buttons follow the same rules as keyword groups: a missing id is 0, and a
                    // nested action needs its own id.
                    InAppNotificationButton(buttonJson.int("id") ?: 0, buttonJson.string("title"), buttonJson.obj("action")?.let { actionAdapter.fromJson(it) })
                },
                extendable,
                inactivity
            )
            DetectionId.NONE -> DetectorParams(extendable, inactivity)
        }
        // Missing tracking URLs become an empty map, because MethodTypeData requires a non-null
        // value.
        return MethodTypeData(detectionId, params, json.notifications("notifications"), json.trackingUrls("trackingUrls") ?: emptyMap())
    }

    @ToJson
    fun toJson(data: MethodTypeData): Map<String, Any?> {
        // SpeechParams, ShakeParams, TapTapParams and InAppNotificationParams all extend
        // DetectorParams. The DetectorParams branch must therefore stay after them, or it would
        // catch them and write only the timing fields.
        val params: Any? = when (val p = data.params) {
            is SpeechParams -> jsonObject(
                "keywords" to p.keywords,
                "multipleKeywords" to p.multipleKeywords?.map { k ->
                    jsonObject("index" to k.index, "keywords" to k.keywords, "action" to k.action?.let { actionAdapter.toJson(it) })
                },
                "language" to p.language,
                "initialInactivityTimeInMillis" to p.initialInactivityTimeMillis,
                "durationMillis" to p.durationMillis,
                "skipAdOnSpeech" to p.skipAdOnSpeech,
                "variableListeningTime" to p.variableListeningTime,
                "silenceDurationToStop" to p.silenceDurationToStop,
                "vibrateOnDetect" to p.vibrateOnDetect,
                "isExtendedAd" to p.isExtendedAd,
                "extendableTimeInMillis" to p.extendableTimeInMillis
            )
            is ShakeParams -> jsonObject(
                "extendableTimeInMillis" to p.extendableTimeInMillis,
                "initialInactivityTimeInMillis" to p.initialInactivityTimeInMillis, "vibrate" to p.vibrate
            )
            is TapTapParams -> jsonObject(
                "extendableTimeInMillis" to p.extendableTimeInMillis,
                "initialInactivityTimeInMillis" to p.initialInactivityTimeInMillis, "vibrate" to p.vibrate
            )
            is InAppNotificationParams -> jsonObject(
                "title" to p.title, "message" to p.message,
                "buttons" to p.buttons?.map { b ->
                    jsonObject("id" to b.id, "title" to b.title, "action" to b.action?.let { actionAdapter.toJson(it) })
                },
                "extendableTimeInMillis" to p.extendableTimeInMillis,
                "initialInactivityTimeInMillis" to p.initialInactivityTimeInMillis
            )
            is DetectorParams -> jsonObject(
                "extendableTimeInMillis" to p.extendableTimeInMillis,
                "initialInactivityTimeInMillis" to p.initialInactivityTimeInMillis
            )
            else -> p
        }
        // trackingUrls is never null here, so the key is always written, even as an empty object.
        return jsonObject(
            "id" to data.detectionId.value,
            "params" to params,
            "notifications" to data.notifications?.toJsonValue(),
            "trackingUrls" to data.trackingUrls
        )
    }
}
