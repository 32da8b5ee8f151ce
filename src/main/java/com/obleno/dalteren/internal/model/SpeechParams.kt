package com.obleno.dalteren.internal.model

/**
 * Params of a speech detector: the words that trigger the action (or, per action, in
 * [multipleKeywords]), the recognizer's language and timing, whether a "no" answer skips the ad
 * ([skipAdOnSpeech]) and whether these params belong to the follow-up ad built for that
 * ([isExtendedAd]).
 */
data class SpeechParams(
    val keywords: List<String>? = null,
    val multipleKeywords: List<MultipleKeyWordParams>? = null,
    val language: String? = null,
    val initialInactivityTimeMillis: Long? = null,
    val durationMillis: Long = 0L,
    val skipAdOnSpeech: Boolean? = null,
    val variableListeningTime: Boolean? = null,
    val silenceDurationToStop: Long? = null,
    val vibrateOnDetect: Boolean? = null,
    val isExtendedAd: Boolean = false,
    val extendableTime: Long = 0L
) : DetectorParams(extendableTime, initialInactivityTimeMillis)
