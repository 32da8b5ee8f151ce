/*
 * Supplies the Moshi adapter that SelfDeclaredPayloadBuilder uses for the JSON form of
 * SelfDeclaredEndpointModel.
 */
package com.obleno.datacollector.endpoint

import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Makes the JSON adapter of the self-declared endpoint's message. */
internal object SelfDeclaredEndpointAdapterFactory : () -> JsonAdapter<SelfDeclaredEndpointModel> {

    /**
     * A new Moshi instance and adapter are built on every invocation, using the Kotlin reflection
     * factory for the data class and its nested HeaderFieldsModel.
     */
    override fun invoke(): JsonAdapter<SelfDeclaredEndpointModel> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SelfDeclaredEndpointModel::class.java)
}
