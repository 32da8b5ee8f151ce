/*
 * Converts DvrMetadata to and from JSON. The single buffer-info key is delegated to the
 * DvrBufferInfo adapter obtained from Moshi, and other keys are skipped on read. A missing or null
 * buffer-info makes decoding fail.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
internal class DvrMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DvrMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("buffer-info")

    private val bufferInfoAdapter: JsonAdapter<DvrBufferInfo> = moshi.adapter(DvrBufferInfo::class.java, emptySet(),
        "bufferInfo")

    /**
     * 33 equals 21 prefix characters plus 11 for DvrMetadata plus the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DvrMetadata").append(')')
    }

    override fun fromJson(reader: JsonReader): DvrMetadata {
        var bufferInfo: DvrBufferInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested adapter consumes the whole buffer-info object, so a failure inside
                // it, such as a missing latest, propagates out of this call.
                0 -> bufferInfo = bufferInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bufferInfo",
                    "buffer-info", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DvrMetadata(
            bufferInfo = bufferInfo ?: throw Util.missingProperty("bufferInfo", "buffer-info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DvrMetadata?) {
        // Null is rejected rather than written as JSON null; callers that need null output must
        // wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("buffer-info")
        bufferInfoAdapter.toJson(writer, value.bufferInfo)
        writer.endObject()
    }
}
