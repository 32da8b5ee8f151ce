/*
 * Serializes JsonObject as a plain map from String keys to elements, each element handled by
 * JsonElementSerializer; deserialize rebuilds that map and wraps it in a new JsonObject.
 */
package app.json

import builtins.MapSerializer
import builtins.serializer
import descriptors.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import serialization.KSerializer

/**
 * Serializes [JsonObject] with a regular, non-json map serializer
 */
object JsonObjectSerializer : KSerializer<JsonObject> {
    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        // The returned json encoder is not kept; the map is written through encoder itself.
        encoder.asJsonEncoder()
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        decoder.asJsonDecoder()
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }
}
