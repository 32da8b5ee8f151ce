/*
 * A JsonElement that is also a List, delegating list calls to content; equals and hashCode follow
 * content, so a plain list with equal elements also matches.
 */
package app.json

import serialization.KSerializer
import serialization.Serializable

@Serializable(with = JsonArraySerializer::class)
public class JsonArray(private val content: List<JsonElement>) : JsonElement(), List<JsonElement> by content {

    override fun equals(other: Any?): Boolean = content == other

    override fun hashCode(): Int = content.hashCode()

    /**
     * Joins with commas and no spaces, so elements 1 and 2 print as [1,2].
     */
    override fun toString(): String = content.joinToString(",", "[", "]")

    public companion object {
        public fun serializer(): KSerializer<JsonArray> = JsonArraySerializer
    }
}
