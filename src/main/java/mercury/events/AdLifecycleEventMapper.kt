/*
 * Builds the protobuf form of an AdLifecycleEvent from a fresh builder. Event type, player name
 * and background flag are always copied; every other mapped field is copied only when present, so
 * absent values keep the builder defaults.
 */
package mercury.events

import com.obleno.mercury.events.proto.SxmpPaxBeta1MediaAdLifecycleEvent

fun AdLifecycleEvent.toProto(): SxmpPaxBeta1MediaAdLifecycleEvent {
    // The alias keeps the event's properties reachable inside with(), where the builder's
    // same-named properties shadow them.
    val e = this
    return with(SxmpPaxBeta1MediaAdLifecycleEvent.newBuilder()) {
        event = e.event.toProtoEvent()
        adPlayerName = e.adPlayerName
        background = e.background
        // Protobuf builder setters reject null, so each optional value is guarded with let.
        e.publisherAppBundle?.let { publisherAppBundle = it }
        e.correlationId?.let { correlationId = it }
        e.creativeId?.let { creativeId = it }
        e.lineId?.let { lineId = it }
        e.adType?.let { adType = it }
        e.secondaryEvent?.let { secondaryEvent = it }
        e.adServer?.let { adServer = it }
        e.triggerAction?.let { triggerAction = it }
        e.transactionId?.let { transactionId = it }
        e.skipOffset?.let { skipOffset = it }
        e.podMaxDuration?.let { podMaxDuration = it }
        e.podSequence?.let { podSequence = it }
        e.podAdResponseCount?.let { podAdResponseCount = it }
        e.networkType?.let { networkType = it }
        // The map entries are merged into the builder's meta map rather than replacing it.
        e.meta?.let { putAllMeta(it) }
        e.breakMaxAds?.let { breakMaxAds = it }
        e.assetWidth?.let { assetWidth = it }
        e.assetHeight?.let { assetHeight = it }
        build()
    }
}
