/*
 * Reads and writes DvrBufferInfo as a JSON object with the keys max-buffer-size, start and latest,
 * all decoded through one shared Long adapter. fromJson collects each value into a nullable local
 * while scanning keys in any order and skipping unknown ones. It builds the object only after
 * endObject, once all three values are known. toJson writes the keys back in a fixed order.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DvrBufferInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DvrBufferInfo>() {
    /**
     * Option indices 0, 1 and 2 line up with the when branches in fromJson, so reordering these
     * names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max-buffer-size", "start",
        "latest")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "maxBufferSize")

    /**
     * 35 is the exact length: 21 prefix characters, 13 for DvrBufferInfo and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DvrBufferInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): DvrBufferInfo {
        var maxBufferSize: Long? = null
        var start: Long? = null
        var latest: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maxBufferSize = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxBufferSize",
                    "max-buffer-size", reader)
                1 -> start = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
                    reader)
                2 -> latest = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest", "latest",
                    reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only start and latest throws a missing-property error naming
        // maxBufferSize and its JSON key max-buffer-size.
        return DvrBufferInfo(
            maxBufferSize = maxBufferSize ?: throw Util.missingProperty("maxBufferSize",
                "max-buffer-size", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            latest = latest ?: throw Util.missingProperty("latest", "latest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DvrBufferInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("max-buffer-size")
        longAdapter.toJson(writer, value.maxBufferSize)
        writer.name("start")
        longAdapter.toJson(writer, value.start)
        writer.name("latest")
        longAdapter.toJson(writer, value.latest)
        writer.endObject()
    }
}
