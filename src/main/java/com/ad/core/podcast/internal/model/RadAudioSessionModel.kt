/*
 * Moshi model holding the decoded audioSessions array, each session kept as a string-keyed map of
 * untyped values.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RadAudioSessionModel(
    @Json(name = "audioSessions") val audioSessions: List<Map<String, Any>>,
)
