/*
 * Converts TopicsCacheType to and from a JSON string, turning JSON null into OVERRIDE and passing
 * other strings to fromValueOrDefault.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class TopicsCacheTypeJsonAdapter() : JsonAdapter<TopicsCacheType>() {

    /**
     * Lets a caller that passes an Int argument build the adapter; the argument is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int) : this()

    @FromJson
    override fun fromJson(reader: JsonReader): TopicsCacheType {
        // Only a NULL token is special-cased; any other token goes through nextString, which fails
        // for objects, arrays and booleans.
        return when (reader.peek()) {
            JsonReader.Token.NULL -> {
                // A JSON null falls back to the default cache type.
                reader.nextNull<Unit>()
                return TopicsCacheType.OVERRIDE
            }
            else -> TopicsCacheType.Companion.fromValueOrDefault(reader.nextString())
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: TopicsCacheType?) {
        // A null value writes JSON null, because value?.value is then null.
        writer.value(value?.value)
    }
}
