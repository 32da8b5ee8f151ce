/*
 * Builds one shared Moshi adapter for the dynamic endpoint model on first access, using
 * reflection-based Kotlin support; later reads reuse it.
 */
package com.obleno.datacollector.endpoint

import com.obleno.datacollector.internal.model.DynamicEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object DynamicEndpointAdapterProvider {

    val instance: JsonAdapter<DynamicEndpointModel> by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(DynamicEndpointModel::class.java)
    }
}
