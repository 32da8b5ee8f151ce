/*
 * Serialises an event's params and data maps to JSON with Moshi and inserts one EventModel row
 * holding both strings, the session id, batch, event type and the current element of the shared
 * timestamp LongRef.
 */
package com.obleno.core.rad

import app.rad.dao.EventSessionDaoImpl

import upload.EventData

import com.obleno.core.podcast.internal.rad.db.EventModel
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import kotlin.jvm.internal.Ref

suspend fun insertRadEvent(
    eventData: EventData,
    database: RadEventDatabase,
    sessionId: String,
    eventBatch: String,
    timestamp: Ref.LongRef
){
    val stringAdapter = Moshi.Builder().build().run {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        adapter<Map<String, String>>(type)
    }
    // Params and data use separate adapters because their value types differ: String values versus
    // arbitrary nullable values, so each map needs its own parameterized type.
    val json: String = stringAdapter.toJson(eventData.params)
    val jsonDataString = Moshi.Builder().build().run {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        adapter<Map<String, Any?>>(type)
    }.toJson(eventData.data)

    (database.radEventDao() as EventSessionDaoImpl).insert(EventModel(
        0,
        sessionId,
        eventBatch,
        eventData.type,
        timestamp.element,jsonDataString,
        json,
        0L))
}
