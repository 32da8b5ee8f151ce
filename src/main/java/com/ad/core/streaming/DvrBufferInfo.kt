package com.ad.core.streaming

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents DVR buffer information
 */

@JsonClass(generateAdapter = true)
@Keep
data class DvrBufferInfo(
    @Json(name = "max-buffer-size") val maxBufferSize: Long,
    val start: Long,
    val latest: Long,
)
