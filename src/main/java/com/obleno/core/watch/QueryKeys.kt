/*
 * Gives each query parameter of the ad request URL the name it is sent under. The constant's own
 * name is only for Kotlin code; the text in parentheses is what appears in the URL. Names with a
 * dotted prefix, such as "aw_0_req.playerid", are one name, dot included. key returns rawValue
 * unchanged.
 */
package com.obleno.core.watch

/**
 * Query parameter names of the ad request URL.
 */
enum class QueryKeys(val rawValue: String) {
    APP_PERMISSIONS("app_perms"),
    APP_STATE("app_state"),
    APP_VERSION("app_version"),
    BUNDLE_ID("bundle_id"),
    CALENDAR_PERMISSION("calendar"),
    CALL("call"),
    CB("cb"),
    CCPA("us_privacy"),
    COMPANION_ADS("companionAds"),
    COMPANION_ZONE("companionZone"),
    DURATION("duration"),
    GDPR("gdpr"),
    GPP_CONSENT("gpp"),
    GPS_LAT("lat"),
    GPS_LONG("long"),
    IFA("ifa"),
    IFA_TYPE("ifa_type"),
    LIMIT_AD_TRACKING("lat_enabled"),
    LISTENER_ID("listenerid"),
    MIC("mic"),
    PAL_NONCE("paln"),
    PASS("pass"),
    PHOTO("photo"),
    PLAYER_ID("aw_0_req.playerid"),
    PLAY_LIVE("playlive"),
    REFERRER("referrer"),
    REPOKEY("repokey"),
    SDKIAD("sdkiad"),
    SDK_VERSION("aw_0_req.sdkversion"),
    SESSION_ID("sessionid"),
    SPEECH("speech"),
    TAGS_ARRAY("tags"),
    TAP_TAP_CAPABILITY("taptap"),
    TAP_TAP_CAPABILITY_WATCH("taptap_watch"),
    TIMESTAMP("timestamp"),
    TOPICS_LIST("topics"),
    TOPICS_STATUS("topics_status"),
    USERCONSENT_V2("aw_0_req.userConsentV2"),
    WATCH_OPPORTUNITY("watch_opportunity"),
    ZONES("zones"),
    ZONE_ALIAS("zonealias");

    /**
     * Same text as rawValue, e.g. GPS_LAT.key is "lat" and IFA_TYPE.key is "ifa_type".
     */
    val key: String
        get() = rawValue
}
