package com.obleno.dalteren.internal.model

/**
 * Params of a tap-tap detector: whether the phone vibrates when the taps are found.
 */
class TapTapParams(
    extendableTimeInMillis: Long = 0L,
    initialInactivityTimeInMillis: Long? = null,
    val vibrate: Boolean? = null
) : DetectorParams(extendableTimeInMillis, initialInactivityTimeInMillis)
