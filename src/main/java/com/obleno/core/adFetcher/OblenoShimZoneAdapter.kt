/*
 * Converts OblenoShimZone to and from JSON by hand. Decoding collects the three known fields,
 * reads and drops a boolean "shims" entry, and skips unknown keys. It then builds the zone, so the
 * constructor check rejects objects that have neither identifier or both.
 */
package com.obleno.core.adFetcher

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class OblenoShimZoneAdapter : JsonAdapter<OblenoShimZone>() {

    @FromJson
    override fun fromJson(reader: JsonReader): OblenoShimZone? {
        reader.beginObject()
        var zoneId: String? = null
        var zoneAlias: String? = null
        var maxDeadAir: Long? = null;
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "zoneId" -> zoneId = reader.nextString()
                "zoneAlias" -> zoneAlias = reader.nextString()
                "maxDeadAir" -> maxDeadAir = reader.nextLong()
                "shims" -> reader.nextBoolean()
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return OblenoShimZone(zoneId, maxDeadAir, zoneAlias)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, zone: OblenoShimZone?) {
        // A null zone writes nothing at all, not even a JSON null.
        zone?.let {
            writer.beginObject()
            // zoneId takes precedence, and the constructor guarantees that exactly one of the two
            // is set.
            if (zone.zoneId != null) {
                writer.name("zoneId")
                writer.value(zone.zoneId)
            } else if (zone.zoneAlias != null) {
                writer.name("zoneAlias")
                writer.value(zone.zoneAlias)
            }
            // Always written as true, and decoding discards it, so a false value does not survive
            // a round trip.
            writer.name("shims")
            writer.value(true)

            if (zone.maxDeadAir != null) {
                writer.name("maxDeadAir")
                writer.value(zone.maxDeadAir)
            }
            writer.endObject()
        }
    }
}
