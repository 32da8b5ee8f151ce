/*
 * Abstract base for JSON primitive values: subclasses supply the value's text as content and an
 * isString flag.
 */
package app.json

import serialization.KSerializer
import serialization.Serializable

@Serializable(with = app.json.JsonPrimitiveSerializer::class)
public abstract class JsonPrimitive : JsonElement() {

    /**
     * Returns content of current element as string.
     */
    public abstract val content: String

    public abstract val isString: Boolean

    /**
     * Prints content as it stands and adds no quotes of its own, even when isString is true.
     */
    public override fun toString(): String = content

    public companion object {
        public fun serializer(): KSerializer<JsonPrimitive> = app.json.JsonPrimitiveSerializer
    }
}
