package com.obleno.core.adFetcher

import com.squareup.moshi.Json

/** An ad zone an ad request asks ads for; sent in the request's zones list with the shim zone. */
data class OblenoAdZone(@Json(name = "zoneId") val zoneId: String)
