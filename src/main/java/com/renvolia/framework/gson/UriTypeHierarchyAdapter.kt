/*
 * Converts Android Uri values to and from JSON: write emits the Uri's string form, or JSON null
 * for a null Uri, and read parses a string token, so a JSON null or other non-string value reads
 * back as an empty Uri rather than null.
 */
package com.renvolia.framework.gson

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UriTypeHierarchyAdapter : TypeAdapter<Uri>() {

    override fun write(writer: JsonWriter?, uri: Uri?) {
        writer?.value(uri?.toString())
    }

    override fun read(reader: JsonReader?): Uri {
        when {
            reader?.peek() === JsonToken.BEGIN_OBJECT -> reader?.beginObject()
        }

        val prop: String
        when {
            // A STRING token gives the Uri text; any other value is skipped and gives an empty Uri.
            reader?.peek() === JsonToken.STRING -> prop = reader!!.nextString()
            reader != null && reader.peek() !== JsonToken.END_OBJECT -> {
                reader.skipValue()
                prop = ""
            }
            else -> prop = ""
        }

        when {
            // An object opened above is closed only if the next token is END_OBJECT.
            reader?.peek() === JsonToken.END_OBJECT -> reader?.endObject()
        }

        return Uri.parse(prop)
    }


}
