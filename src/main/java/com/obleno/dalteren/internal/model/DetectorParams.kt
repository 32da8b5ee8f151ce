package com.obleno.dalteren.internal.model

/**
 * Timing every detector shares: how long it keeps listening after the ad finished playing
 * (negative: until finished elsewhere) and how long it waits after the ad started before it
 * listens.
 */
open class DetectorParams(
    val extendableTimeInMillis: Long = 0L,
    val initialInactivityTimeInMillis: Long? = null
)
