/*
 * Converts an interactive ad's action between the JSON map Moshi reads and ActionTypeData.
 * fromJson finds the action id from its value and builds the typed params that match the id. It
 * reads notifications and tracking URLs with the JsonMaps helpers. toJson turns the typed params
 * back into maps, and jsonObject drops null fields. MethodAdapter calls both for the actions
 * nested in speech keyword groups and notification buttons.
 */
package com.obleno.dalteren.internal.model.helper

import actions.Action.ActionId
import com.obleno.dalteren.internal.model.ActionTypeData
import com.obleno.dalteren.internal.model.BrowseParams
import com.obleno.dalteren.internal.model.CalendarParams
import com.obleno.dalteren.internal.model.CallParams
import com.obleno.dalteren.internal.model.DownloadFileParams
import com.obleno.dalteren.internal.model.PlayMediaFileParams
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson

/**
 * Moshi adapter of [ActionTypeData]: `{"id": "browse", "params": {...}, "notifications": {...},
 * "trackingUrls": {"started": ["https://..."]}}`, the params read by the action's id.
 */
class ActionAdapter {

    @FromJson
    fun fromJson(json: Map<String, Any?>): ActionTypeData {
        // A missing or null "id" throws JsonDataException. A numeric id is read as its text
        // through string().
        val idValue = json.string("id") ?: throw JsonDataException("action without id")
        // An id that matches no ActionId becomes NONE instead of failing. Its params then keep the
        // raw map through the else branch.
        val actionId = ActionId.values().firstOrNull { it.value == idValue } ?: ActionId.NONE
        val p = json.obj("params")
        // Without a "params" object, params is null for every id, CALL included.
        val params: Any? = p?.let {
            when (actionId) {
                // A missing phone number becomes "", and placeCall defaults to false, which only
                // dials.
                ActionId.CALL -> CallParams(it.string("phoneNumber") ?: "", it.bool("placeCall") ?: false)
                ActionId.BROWSE -> BrowseParams(it.string("url"))
                ActionId.CALENDAR -> CalendarParams(
                    it.long("beginTime"), it.long("endTime"), it.string("title"), it.bool("allDay"),
                    it.string("description"), it.string("location"), it.int("availability"), it.int("count"),
                    it.string("frequency"), it.string("mail")
                )
                ActionId.PLAY_MEDIA_FILE -> PlayMediaFileParams(it.string("mediaUrl"))
                ActionId.DOWNLOAD_IMAGE_FILE -> DownloadFileParams(it.string("url"))
                else -> it
            }
        }
        return ActionTypeData(actionId, params, json.notifications("notifications"), json.trackingUrls("trackingUrls"))
    }

    @ToJson
    fun toJson(data: ActionTypeData): Map<String, Any?> {
        // Params of any other type, such as the raw map kept for an unknown id, are written back
        // as they are.
        val params: Any? = when (val p = data.params) {
            is CallParams -> jsonObject("phoneNumber" to p.phoneNumber, "placeCall" to p.placeCall)
            is BrowseParams -> jsonObject("url" to p.url)
            is CalendarParams -> jsonObject(
                "beginTime" to p.beginTime, "endTime" to p.endTime, "title" to p.title, "allDay" to p.allDay,
                "description" to p.description, "location" to p.location, "availability" to p.availability,
                "count" to p.count, "frequency" to p.frequency, "mail" to p.mail
            )
            is PlayMediaFileParams -> jsonObject("mediaUrl" to p.mediaUrl)
            is DownloadFileParams -> jsonObject("url" to p.url)
            else -> p
        }
        // Null params or notifications leave their key out of the written JSON.
        return jsonObject(
            "id" to data.actionId.value,
            "params" to params,
            "notifications" to data.notifications?.toJsonValue(),
            "trackingUrls" to data.trackingUrls
        )
    }
}
