package com.renvolia.framework.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Not all JSON is in the correct format to be made into concrete types
 * Gson requires specific types and can't resolve interfaces
 * We need to define an adapter for gson to figure it out
 * Json needs to be in the following format
 *
 * {
 *  "CLASSNAME": "org.pkg.ClassImpl",
 *  "DATA": {
 *      "var1": "data",
 *      "var2": "data2"
 *  }
 * }
 *
 * Example ....
 *
 * {
 *  "CLASSNAME": "org.pkg.Helicopter",
 *  "DATA": {
 *      "numberOfRotors": "4",
 *      "name": "Rescue Copter"
 *  }
 * }
 *
 */
class InterfaceAdapter : JsonDeserializer<Any>, JsonSerializer<Any> {

    companion object {

        const val CLASSNAME = "CLASSNAME"
        const val DATA = "DATA"

    }

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Any {
        jsonElement.asJsonObject.also { jsonObject ->
            val className = jsonObject.get(CLASSNAME) as JsonPrimitive
            val prim = className.asString
            val klass: Class<*>
            klass = try {
                // Loads without initialising the class, so no static initialiser runs before the
                // subtype check.
                Class.forName(prim, false, InterfaceAdapter::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                throw JsonParseException(e.message)
            }
            val expected = TypeToken.get(type).rawType
            // Rejects a named class that does not implement the requested type instead of building
            // an unrelated object.
            if (!expected.isAssignableFrom(klass)) {
                throw JsonParseException("$prim is not a subtype of ${expected.name}")
            }
            // A missing DATA member makes this deserialize from null rather than fail here.
            return jsonDeserializationContext.deserialize(jsonObject.get(DATA), klass)
        }
    }

    override fun serialize(jsonElement: Any, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        val classname = jsonElement::class.java.name
        jsonObject.addProperty(CLASSNAME, classname)
        // Serializes with the runtime class, so the DATA fields match the CLASSNAME written above.
        val elem = jsonSerializationContext.serialize(jsonElement)
        jsonObject.add(DATA, elem)
        return jsonObject
    }
}
