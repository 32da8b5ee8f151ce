/*
 * Gson factory that wraps, for each type it is asked about, the adapter Gson would otherwise use:
 * writes pass straight through, while reads call gsonPostProcess on any non-null result that is a
 * GsonPostProcessor.
 */
package com.renvolia.framework.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Wraps the delegate adapter so that deserialized [GsonPostProcessor] instances get post-processed.
 */
class PostProcessingEnabler : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T?> {
        // Passing this factory makes Gson skip it, so the lookup cannot return this same wrapper
        // again.
        val delegateAdapter: TypeAdapter<T> = gson.getDelegateAdapter(this, type)

        return object : TypeAdapter<T?>() {

            override fun write(out: JsonWriter, value: T?) =
                delegateAdapter.write(out, value)

            override fun read(reader: JsonReader): T? =
                delegateAdapter.read(reader)?.also {
                    if (it is GsonPostProcessor)
                        it.gsonPostProcess()
                }
        }
    }


}
