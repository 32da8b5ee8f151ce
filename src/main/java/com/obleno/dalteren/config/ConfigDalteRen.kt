package com.obleno.dalteren.config

import app.ads2.Enablable

/**
 * Configuration of the interactive-ads module: whether speech is recognized on the device
 * ([preferOffline]) and with the watch's experimental detection, how long the microphone stays
 * open for a variable listening time ([defaultDetectDuration], seconds), whether the module is
 * on, and the zero config: interactivity events (as in an ad's parameters) merged into every
 * speech ad of the same language.
 */
data class ConfigDalteRen(
    val preferOffline: Boolean = false,
    val experimentalDetection: Boolean = false,
    val defaultDetectDuration: Double = 5.0,
    @JvmField val enabled: Boolean = true,
    val zeroConfig: Map<String, Any?> = emptyMap()
) : Enablable {
    override fun getEnabled(): Boolean = enabled
}
