package com.obleno.mercury.events

import com.obleno.mercury.events.proto.SxmpPaxBeta1MediaAdLifecycleEvent

/**
 * The ad lifecycle steps the event uploader records, each with the SDK analytics event it comes
 * from (the ad manager's events).
 */
enum class AdEventType(val analyticsType: String) {
    PREPARE("ad-manager-prepare"),
    PLAY("ad-manager-play"),
    PAUSE("ad-manager-pause"),
    RESUME("ad-manager-resume"),
    SKIP("ad-manager-skip"),
    ERROR("ad-manager-error"),
    EMPTY_AD("ad-manager-empty-ad");

    fun toProtoEvent(): SxmpPaxBeta1MediaAdLifecycleEvent.Event =
        SxmpPaxBeta1MediaAdLifecycleEvent.Event.valueOf(name)

    companion object {
        @JvmStatic
        fun fromAnalyticsType(type: String): AdEventType? = entries.firstOrNull { it.analyticsType == type }
    }
}
