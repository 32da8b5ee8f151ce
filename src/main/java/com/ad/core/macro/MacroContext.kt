/*
 * A mutable, serializable holder for macro values, with one method that merges another context
 * into this one. updateContext walks every property in turn and copies a value across only when
 * the other context sets it. The merge changes this instance in place, so every holder of the same
 * object sees the new values. Being a data class, it also compares and copies by all of its
 * properties.
 */
package com.ad.core.macro

import com.ad.core.adFetcher.model.Ad
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import java.io.Serializable
import java.util.Date

/**
 * The values macros in tracking and request URLs are replaced with. A null value leaves the
 * macro without a value.
 */
data class MacroContext @JvmOverloads constructor(
    var timestamp: Date? = null,
    var cacheBusting: Int? = null,
    var contentPlayhead: Double? = null,
    var mediaPlayhead: Double? = null,
    var breakPosition: BreakPosition? = null,
    var blockedAdCategories: List<String>? = null,
    var adCount: Int? = null,
    var transactionId: String? = null,
    var adType: Ad.AdType? = null,
    var adServingId: String? = null,
    var universalAdId: String? = null,
    var clientUA: String? = null,
    var deviceIp: String? = null,
    var latLong: String? = null,
    var domain: String? = null,
    var pageUrl: String? = null,
    var appBundle: String? = null,
    var playerCapabilities: List<PlayerCapabilities>? = null,
    var playerState: List<PlayerState>? = null,
    var adPlayhead: Double? = null,
    var adAssetUri: String? = null,
    var podcastUri: String? = null,
    var errorCode: VASTErrorCode? = null,
    var serverSide: ServerSide? = null,
    var vastVersions: List<VASTVersion>? = null,
    var omsdkUrl: String? = null,
    var userAgent: String? = null,
    var ifa: String? = null,
    var limitAdTracking: Boolean? = null,
    /** The id that ties one request's chain of ad requests together ([TRANSACTIONID] when no transaction id is set). */
    var correlationId: String? = null,
    var sdkVersion: String? = null,
    var isFirstSlotOnPage: Boolean? = null
) : Serializable {

    /** Takes every value the other context sets; the values it leaves null stay as they are. */
    fun updateContext(other: MacroContext) {
        // A null in other never clears a value here. For example, this.adCount = 3 and
        // other.adCount = null leaves 3, while other.adType = AUDIO replaces whatever adType held.
        other.timestamp?.let { timestamp = it }
        other.cacheBusting?.let { cacheBusting = it }
        other.contentPlayhead?.let { contentPlayhead = it }
        other.mediaPlayhead?.let { mediaPlayhead = it }
        other.breakPosition?.let { breakPosition = it }
        // The list is assigned, not copied, so afterwards both contexts refer to the same list
        // object.
        other.blockedAdCategories?.let { blockedAdCategories = it }
        other.adCount?.let { adCount = it }
        other.transactionId?.let { transactionId = it }
        other.adType?.let { adType = it }
        other.adServingId?.let { adServingId = it }
        other.universalAdId?.let { universalAdId = it }
        other.clientUA?.let { clientUA = it }
        other.deviceIp?.let { deviceIp = it }
        other.latLong?.let { latLong = it }
        other.domain?.let { domain = it }
        other.pageUrl?.let { pageUrl = it }
        other.appBundle?.let { appBundle = it }
        other.playerCapabilities?.let { playerCapabilities = it }
        other.playerState?.let { playerState = it }
        other.adPlayhead?.let { adPlayhead = it }
        other.adAssetUri?.let { adAssetUri = it }
        other.podcastUri?.let { podcastUri = it }
        other.errorCode?.let { errorCode = it }
        other.serverSide?.let { serverSide = it }
        other.vastVersions?.let { vastVersions = it }
        other.omsdkUrl?.let { omsdkUrl = it }
        other.userAgent?.let { userAgent = it }
        other.ifa?.let { ifa = it }
        // Only null is skipped, so an explicit false in other still overwrites a true here.
        other.limitAdTracking?.let { limitAdTracking = it }
        other.correlationId?.let { correlationId = it }
        other.sdkVersion?.let { sdkVersion = it }
        other.isFirstSlotOnPage?.let { isFirstSlotOnPage = it }
    }

    companion object {
        /**
         * A fixed id keeps Java serialization from computing a new one when the class changes,
         * which would make older serialized forms unreadable.
         */
        private const val serialVersionUID = 1L
    }
}
