/*
 * Holds one ad lifecycle event: creation time, required event type, player name and background
 * flag, plus optional ad, pod, asset and reward details. The nullable fields are left unset by
 * toProto when null.
 */
package mercury.events

import com.obleno.mercury.events.AdEventType

data class AdLifecycleEvent(
    val createdTimeInMs: Long,
    var background: Boolean,
    var adServer: String?,
    var lineId: String?,
    var creativeId: String?,
    var networkType: String?,
    var adType: String?,
    var triggerAction: String?,
    val event: AdEventType,
    var secondaryEvent: String?,
    var breakMaxAds: Int?,
    var correlationId: String?,
    var transactionId: String?,
    var meta: Map<String, String>?,
    var publisherAppBundle: String?,
    val adPlayerName: String,
    var assetWidth: Int?,
    var assetHeight: Int?,
    var skipOffset: Int?,
    var podMaxDuration: Long?,
    var podSequence: Int?,
    var podAdResponseCount: Int?,
    var volume: Float?,
    val rewardTokenId: String?,
)
