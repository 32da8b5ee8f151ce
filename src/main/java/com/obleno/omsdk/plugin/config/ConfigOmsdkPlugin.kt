package com.obleno.omsdk.plugin.config

import app.ads2.Enablable

/**
 * Settings of the ad measurement module (the zc config's "cylalix" entry): whether ad sessions
 * are measured.
 */
data class ConfigOmsdkPlugin(
    @JvmField val enabled: Boolean = true
) : Enablable {
    override fun getEnabled(): Boolean = enabled
}
