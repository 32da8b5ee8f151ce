/*
 * Supplies the Moshi adapter that ProfilePayloadBuilder uses to turn ProfileEndpointModel into its
 * JSON body.
 */
package com.obleno.datacollector.endpoint

import com.obleno.datacollector.internal.model.ProfileEndpointModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Makes the JSON adapter of the profile endpoint's message. */
internal object ProfileEndpointAdapterFactory : () -> JsonAdapter<ProfileEndpointModel> {

    /**
     * Each call builds a new Moshi instance with the reflective Kotlin factory, and so a new
     * adapter.
     */
    override fun invoke(): JsonAdapter<ProfileEndpointModel> =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ProfileEndpointModel::class.java)
}
