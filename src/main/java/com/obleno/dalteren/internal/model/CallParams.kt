package com.obleno.dalteren.internal.model

/**
 * Params of a call action: the number, and whether to place the call (else only dial it).
 */
data class CallParams(val phoneNumber: String, val placeCall: Boolean = false)
