/*
 * Converts RadAudioSessionModel to and from JSON with Moshi. Reading walks the object's keys,
 * hands the audioSessions value to a list-of-maps delegate adapter and skips any other key.
 * Writing emits that single key back.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier")
internal class RadAudioSessionModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RadAudioSessionModel>() {
    /**
     * Name table for selectName: index 0 matches audioSessions, and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audioSessions")

    private val audioSessionsAdapter: JsonAdapter<List<Map<String, Any>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
            "audioSessions")

    /**
     * Capacity 42 fits the result exactly: 21 characters of prefix, 20 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RadAudioSessionModel").append(')')
    }

    override fun fromJson(reader: JsonReader): RadAudioSessionModel {
        var audioSessions: List<Map<String, Any>>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while a repeated key is accepted and the last
                // value wins.
                0 -> audioSessions = audioSessionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioSessions", "audioSessions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves the local null, so a missing-property error is thrown
        // here.
        return RadAudioSessionModel(
            audioSessions = audioSessions ?: throw Util.missingProperty("audioSessions", "audioSessions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RadAudioSessionModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("audioSessions")
        audioSessionsAdapter.toJson(writer, value.audioSessions)
        writer.endObject()
    }
}
