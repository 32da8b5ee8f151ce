package com.renvolia.framework.gson

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class UriTypeHierarchyAdapter : TypeAdapter<Uri>() {

    override fun write(writer: JsonWriter?, uri: Uri?) {
        writer?.beginObject()
        writer?.jsonValue(uri?.toString())
        writer?.endObject()
    }

    /**
     * Accepts either a bare string or a string wrapped in an object; anything else becomes an
     * empty Uri.
     */
    override fun read(reader: JsonReader?): Uri {
        when {
            reader?.peek() === JsonToken.BEGIN_OBJECT -> reader?.beginObject()
        }

        val prop: String
        when {
            // Only a STRING token is consumed; other tokens are left unread in the stream.
            reader?.peek() === JsonToken.STRING -> prop = reader!!.nextString()
            else -> prop = ""
        }

        when {
            reader?.peek() === JsonToken.END_OBJECT -> reader?.endObject()
        }

        return Uri.parse(prop)
    }


}
