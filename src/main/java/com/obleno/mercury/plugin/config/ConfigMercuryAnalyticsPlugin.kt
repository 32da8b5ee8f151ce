package com.obleno.mercury.plugin.config

import app.ads2.Enablable

/**
 * The event uploader's settings: where events are posted and how many stored events start an
 * upload. The endpoint defaults to the system property `app.mercuryEndpoint`, else the local
 * content server's events route on its default port.
 */
data class ConfigMercuryAnalyticsPlugin(
    @JvmField val enabled: Boolean = true,
    val mercuryEndpoint: String = System.getProperty("app.mercuryEndpoint") ?: "http://127.0.0.1:8080/events/mercury",
    val eventBatchSize: Int = 50
) : Enablable {
    override fun getEnabled(): Boolean = enabled
}
