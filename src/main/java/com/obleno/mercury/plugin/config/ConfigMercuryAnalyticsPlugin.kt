package com.obleno.mercury.plugin.config

/**
 * The event uploader's settings: where events are posted and how many stored events start an
 * upload. The endpoint defaults to the system property `app.mercuryEndpoint`, else the local
 * content server's events route on its default port.
 */
data class ConfigMercuryAnalyticsPlugin(
    val enabled: Boolean = true,
    val mercuryEndpoint: String = System.getProperty("app.mercuryEndpoint") ?: "http://127.0.0.1:8080/events/mercury",
    val eventBatchSize: Int = 50
)
