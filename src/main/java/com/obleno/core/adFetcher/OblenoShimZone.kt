/*
 * Holds one zone reference that names exactly one of zoneId or zoneAlias, with an optional
 * maxDeadAir. Constructing it with neither or both throws, and that includes the no-argument
 * overload.
 */
package com.obleno.core.adFetcher

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class OblenoShimZone @JvmOverloads constructor(
        @Json(name = "zoneId") val zoneId: String? = null,
        @Json(name = "maxDeadAir") val maxDeadAir: Long? = null,
        @Json(name = "zoneAlias") val zoneAlias: String? = null
) {
    init {
        if (zoneId == null && zoneAlias == null) {
            throw Exception("zoneId and zoneAlias can't be both null in OblenoShimZone")
        } else if (zoneId != null && zoneAlias != null) {
            throw Exception("zoneId and zoneAlias can't be both set in OblenoShimZone")
        }
    }
}
