package com.obleno.datacollector.endpoint

import com.obleno.datacollector.internal.model.DynamicEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal object DynamicEndpointAdapterProvider {

    /**
     * Built lazily on first access, then shared by every caller of this object.
     */
    val instance: JsonAdapter<DynamicEndpointModel> by lazy {
        Moshi.Builder().build().adapter(DynamicEndpointModel::class.java)
    }
}
