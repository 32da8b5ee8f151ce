package com.obleno.core.zc.model

/**
 * The ZC config file of an installation: general settings, each module's configuration by module
 * id (a module's own config class once parsed), the SDK analytics level and the podcast settings.
 * Every part has a default, so an empty JSON object gives the default config.
 */
data class ZCConfig(
    val general: ZCConfigGeneral = ZCConfigGeneral(),
    val modules: Map<String, Any> = emptyMap(),
    val analytics: ZCConfigAnalytics = ZCConfigAnalytics(),
    val podcast: ZCConfigPodcast = ZCConfigPodcast()
)

data class ZCConfigGeneral(
    val location: ZCConfigLocation = ZCConfigLocation(),
    val motionActivity: ZCConfigMotionActivity = ZCConfigMotionActivity(),
    val threshold: Double = 0.0,
    val label: String? = null,
    /** Seconds after which the SDK starts a new session; none keeps the session manager's own. */
    val sessionRefreshInterval: Double? = null,
    /** "standard", "webWithAppInfo" or none (the platform's web user agent). */
    val userAgent: String? = null
)

/** Whether the location is collected, and how many decimals of it are kept (0..20). */
data class ZCConfigLocation(
    val enabled: Boolean = true,
    val precisionDecimals: Int = 2
)

/** The share (0..100) of motion activity samples kept. */
data class ZCConfigMotionActivity(
    val percentage: Int = 0
)

data class ZCConfigAnalytics(
    val enabled: Boolean = true,
    val level: com.obleno.common.analytics.AnalyticsCollector.Level =
        com.obleno.common.analytics.AnalyticsCollector.Level.INFO
)

data class ZCConfigPodcast(
    val rad: ZCConfigRad = ZCConfigRad()
)

/** Whether the listening-event reports (RAD) are sent. */
data class ZCConfigRad(
    val enabled: Boolean = true
)
