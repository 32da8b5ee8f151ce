package com.obleno.dalteren.internal.model.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Reads a string field of the interactivity model that the ad's parameters may give as a number
 * or a boolean (a phone number, an id) as its text.
 */
class DataToStringAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): String? = when (reader.peek()) {
        JsonReader.Token.NULL -> reader.nextNull<String>()
        JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
        else -> reader.nextString()
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
