package com.obleno.dalteren.internal.model

/**
 * Params of a shake detector: whether the phone vibrates on a shake.
 */
class ShakeParams(
    extendableTimeInMillis: Long = 0L,
    initialInactivityTimeInMillis: Long? = null,
    val vibrate: Boolean? = null
) : DetectorParams(extendableTimeInMillis, initialInactivityTimeInMillis)
