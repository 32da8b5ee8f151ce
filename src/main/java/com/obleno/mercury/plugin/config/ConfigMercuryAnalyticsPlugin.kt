package com.obleno.mercury.plugin.config

import app.ads2.Enablable

/**
 * The event uploader's settings: where events are posted and how many stored events start an
 * upload. The ZC config's mercury module gives the endpoint; the default has none.
 */
data class ConfigMercuryAnalyticsPlugin(
    @JvmField val enabled: Boolean = true,
    val mercuryEndpoint: String = "",
    val eventBatchSize: Int = 50
) : Enablable {
    override fun getEnabled(): Boolean = enabled
}
