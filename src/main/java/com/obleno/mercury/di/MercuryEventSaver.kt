/*
 * Turns one analytics event into stored Mercury event records and passes them to the batcher,
 * logging any exception instead of rethrowing it.
 */
package com.obleno.mercury.di

import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import core.MercuryEventStore
import mercury.events.toProto
import java.util.UUID

internal class MercuryEventSaver(
    private val container: MercuryEventStore,
    private val event: AnalyticsEvent
) {
    /***
     * Maps the analytics event and hands the resulting Mercury events to the batcher.
     */
    suspend fun save() {
        try {
            val mercuryEvents = container.mapper.toEvents(event)
            // Client fields come from the event and its first mapped Mercury event, and an empty
            // mapping returns early without storing anything.
            val clientFields =
                if (mercuryEvents.isNotEmpty()) container.mapper.toClientFields(
                    event,
                    mercuryEvents.first()
                ) else return
            val mercuryEventsToStore: List<MercuryEvent> = mercuryEvents.map {
                val proto = it.toProto()
                // Each record gets a fresh random UUID, a fixed type string and the proto bytes of
                // its mapped event, and all records share the same client-field bytes.
                MercuryEvent(
                    uuid = java.util.UUID.randomUUID().toString(),
                    type = "sxmp_pax_beta1_media_ad_lifecycle",
                    event = proto.toByteArray(),
                    clientFields = clientFields.toByteArray()
                )
            }
            container.batcher.insertEvents(ArrayList(mercuryEventsToStore))
        } catch (ex: Exception) {
            DefaultLogger.e(
                tag = "MercuryAnalyticsConnect",
                message = "error while mapping analytics event",
                throwable = ex
            )
        }
    }
}
