/*
 * Records the resume value, then requests a placemarks geocode model from the provider with both
 * arguments null.
 */
package com.obleno.datacollector.endpoint

import app.datacollector.internal.ModelProvider

internal class GeocodeContinuation(val geocoder: ModelProvider) {
    var result: Any? = null
    suspend operator fun invoke(x: Any?): Any? {
        result = x
        return geocoder.getPlaceMarksGeocodeModelFromLocation(
            null,
            null
        )
    }
}
