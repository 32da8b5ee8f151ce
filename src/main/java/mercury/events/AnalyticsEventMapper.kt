/*
 * Converts one SDK analytics event into at most one ad lifecycle event, plus the client fields
 * that go with it. toEvents reads the event's data map key by key. toClientFields then takes an
 * event produced by toEvents to fill the client fields. Neither method keeps state between calls.
 */
package mercury.events

import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.mercury.events.AdEventType
import com.obleno.mercury.events.proto.MercuryClientFields

/**
 * Turns the SDK's analytics events into the event uploader's ad lifecycle events. Only the ad
 * manager's lifecycle events ([AdEventType]) map to one; any other event maps to none. The fields
 * come from the ad manager's default analytics parameters, the meta from the event's custom data.
 */
class AnalyticsEventMapper(private val adPlayerName: String, private val publisherAppBundle: String?) {

    fun toEvents(event: AnalyticsEvent): List<AdLifecycleEvent> {
        // A type with no lifecycle mapping returns an empty list, so callers get zero or one
        // element, never more.
        val type = AdEventType.fromAnalyticsType(event.type) ?: return emptyList()
        val data = event.data
        // Each lookup tolerates a missing key. Text fields use toString, and number fields are
        // taken only when the value is a Number: a Double 3.0 under adCount becomes 3, while a
        // String "3" becomes null. background is true only for an explicit false under foreground,
        // so a missing key counts as foreground.
        return listOf(
            AdLifecycleEvent(
                createdTimeInMs = event.timestamp,
                background = data["foreground"] == false,
                adServer = data["adSystem"]?.toString(),
                lineId = data["adId"]?.toString(),
                creativeId = data["creativeId"]?.toString(),
                networkType = data["networkType"]?.toString(),
                adType = data["adType"]?.toString(),
                triggerAction = data["triggerAction"]?.toString(),
                event = type,
                secondaryEvent = data["error"]?.toString(),
                breakMaxAds = (data["adCount"] as? Number)?.toInt(),
                correlationId = data["adsLifecycleId"]?.toString(),
                transactionId = data["transactionId"]?.toString(),
                meta = event.customData?.filterValues { it != null }?.mapValues { it.value.toString() },
                publisherAppBundle = publisherAppBundle,
                adPlayerName = adPlayerName,
                assetWidth = (data["width"] as? Number)?.toInt(),
                assetHeight = (data["height"] as? Number)?.toInt(),
                skipOffset = (data["skipOffset"] as? Number)?.toInt(),
                podMaxDuration = null,
                podSequence = (data["adSequence"] as? Number)?.toInt(),
                podAdResponseCount = null,
                volume = (data["volume"] as? Number)?.toFloat(),
                rewardTokenId = null
            )
        )
    }

    /**
     * The timestamp and app bundle come from the given lifecycle event, not from the analytics
     * event, so pass one mapped from the same event.
     */
    fun toClientFields(event: AnalyticsEvent, first: AdLifecycleEvent): MercuryClientFields =
        MercuryClientFields(
            clientTimestampMs = first.createdTimeInMs,
            runId = event.data["runId"]?.toString(),
            osVersion = event.data["osVersion"]?.toString(),
            deviceModel = event.data["deviceModel"]?.toString(),
            appBundle = first.publisherAppBundle
        )
}
