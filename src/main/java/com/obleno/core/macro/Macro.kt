/*
 * Lists the bracketed tokens the SDK replaces in URLs and, for each one, where its value comes
 * from in a MacroContext. contextGeneratedValue chooses the source with a when over every
 * constant, and fromString turns a token found in a URL back into its constant. Only TIMESTAMP and
 * CACHEBUSTING still produce a value when the context or its field is null; every other macro then
 * yields null.
 */
package com.obleno.core.macro

import com.ad.core.macro.MacroContext
import java.util.Date
import kotlin.random.Random

/**
 * The macros the SDK replaces in URLs, each with the value it takes from a [MacroContext].
 */
enum class Macro(val rawValue: String) {
    TIMESTAMP("[TIMESTAMP]"),
    CACHEBUSTING("[CACHEBUSTING]"),
    CONTENTPLAYHEAD("[CONTENTPLAYHEAD]"),
    MEDIAPLAYHEAD("[MEDIAPLAYHEAD]"),
    BREAKPOSITION("[BREAKPOSITION]"),
    BLOCKEDADCATEGORIES("[BLOCKEDADCATEGORIES]"),
    ADCOUNT("[ADCOUNT]"),
    TRANSACTIONID("[TRANSACTIONID]"),
    ADTYPE("[ADTYPE]"),
    ADSERVINGID("[ADSERVINGID]"),
    UNIVERSALADID("[UNIVERSALADID]"),
    CLIENTUA("[CLIENTUA]"),
    DEVICEIP("[DEVICEIP]"),
    LATLONG("[LATLONG]"),
    DOMAIN("[DOMAIN]"),
    PAGEURL("[PAGEURL]"),
    APPBUNDLE("[APPBUNDLE]"),
    PLAYERCAPABILITIES("[PLAYERCAPABILITIES]"),
    PLAYERSTATE("[PLAYERSTATE]"),
    ADPLAYHEAD("[ADPLAYHEAD]"),
    ASSETURI("[ASSETURI]"),
    PODCASTURI("[PODCASTURI]"),
    ERRORCODE("[ERRORCODE]"),
    SERVERSIDE("[SERVERSIDE]"),
    VASTVERSIONS("[VASTVERSIONS]"),
    VERIFICATIONURL("[VERIFICATIONURL]"),
    IFA("[IFA]"),
    LIMITADTRACKING("[LIMITADTRACKING]");

    /** The value of this macro in the context; null when the context has none. */
    fun contextGeneratedValue(context: MacroContext?): Any? = when (this) {
        // With no context, or no timestamp in it, the current time as a Date is used, so this
        // branch never yields null; formatting is left to the caller.
        TIMESTAMP -> context?.timestamp ?: Date()
        // The fallback is drawn on each call from 10000000 up to but excluding 100000000, so it
        // always has eight digits, and two calls without a context usually differ.
        CACHEBUSTING -> context?.cacheBusting ?: Random.nextInt(10_000_000, 100_000_000)
        CONTENTPLAYHEAD -> context?.contentPlayhead
        MEDIAPLAYHEAD -> context?.mediaPlayhead
        BREAKPOSITION -> context?.breakPosition
        BLOCKEDADCATEGORIES -> context?.blockedAdCategories
        ADCOUNT -> context?.adCount
        // Falls back to the context's correlationId only when transactionId is null; with both
        // null the result is null.
        TRANSACTIONID -> context?.transactionId ?: context?.correlationId
        ADTYPE -> context?.adType
        ADSERVINGID -> context?.adServingId
        UNIVERSALADID -> context?.universalAdId
        // clientUA takes precedence; userAgent is used only when clientUA is null.
        CLIENTUA -> context?.clientUA ?: context?.userAgent
        DEVICEIP -> context?.deviceIp
        LATLONG -> context?.latLong
        DOMAIN -> context?.domain
        PAGEURL -> context?.pageUrl
        APPBUNDLE -> context?.appBundle
        PLAYERCAPABILITIES -> context?.playerCapabilities
        PLAYERSTATE -> context?.playerState
        ADPLAYHEAD -> context?.adPlayhead
        ASSETURI -> context?.adAssetUri
        PODCASTURI -> context?.podcastUri
        ERRORCODE -> context?.errorCode
        SERVERSIDE -> context?.serverSide
        VASTVERSIONS -> context?.vastVersions
        // The OM SDK URL held in the context fills the VERIFICATIONURL token.
        VERIFICATIONURL -> context?.omsdkUrl
        IFA -> context?.ifa
        // The Boolean goes out as a number: true gives 1, false gives 0, and an unset value stays
        // null.
        LIMITADTRACKING -> context?.limitAdTracking?.let { if (it) 1 else 0 }
    }

    /**
     * Matching compares the whole raw value, brackets included, so "[timestamp]" gives TIMESTAMP
     * while a bare "TIMESTAMP" gives null.
     */
    companion object {
        /** The macro written as "[NAME]" (case-insensitive), or null for an unknown name. */
        @JvmStatic
        fun fromString(value: String): Macro? = values().firstOrNull { it.rawValue.equals(value, ignoreCase = true) }
    }
}
