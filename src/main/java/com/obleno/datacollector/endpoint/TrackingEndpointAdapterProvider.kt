/*
 * Builds one shared Moshi adapter for the tracking endpoint model on first access, using
 * reflection-based Kotlin support; all later reads get that same instance.
 */
package com.obleno.datacollector.endpoint

import com.obleno.datacollector.internal.model.TrackingEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object TrackingEndpointAdapterProvider {

    val instance: JsonAdapter<TrackingEndpointModel> by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(TrackingEndpointModel::class.java)
    }
}
