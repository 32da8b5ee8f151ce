/*
 * Reports each ad item with positive duration to the stream manager as an ad break and sets it as
 * the current ad. For items flagged with a companion, it then requests the companion, and
 * CompanionResultCallback handles the reply. Consent and listener id come from the stream URI's
 * query when one is set, otherwise from global consent and cached advertising settings.
 */
package com.obleno.core.streamcallbacks

import ads.AdItem
import com.ad.core.AdvertisementSettings
import com.obleno.core.streaming.OblenoAdStreamManager
import com.obleno.core.watch.QueryKeys
import app.manager.CoreManager

class AdBreakCallback(
    private val streamManager: OblenoAdStreamManager,
    private val timeOffsetMs: Long
): (AdItem) -> Unit {
    override fun invoke(adItem: AdItem) {

        // Items whose duration is zero or negative are ignored: no break is reported, the current
        // ad is not changed and no companion is requested.
        if (adItem.duration > 0) {
            if (adItem.hasCompanion) {
                // The companion mark is placed before the break is reported.
                adItem.adId?.let { streamManager.markCompanionOnAd(it) }
            }

            streamManager.adBreakDetected(
                adItem.adBreakId,
                adItem.adId,
                adItem.duration,
                timeOffsetMs
            )
            streamManager.currentAdId = adItem.adId

            // companion
            if (adItem.hasCompanion) {
                val uri = streamManager.streamUri
                val sendAsoid: String?
                val advertisingId: String?
                if (uri != null) {
                    sendAsoid = uri.getQueryParameter(QueryKeys.GDPR.key)
                    // A missing listener id becomes an empty string, while a missing consent value
                    // stays null.
                    advertisingId = uri.getQueryParameter(QueryKeys.LISTENER_ID.key) ?: ""
                } else {
                    sendAsoid = CoreManager.gdprConsent.stringValue()
                    advertisingId = AdvertisementSettings.cachedAdvertising.advertisingId
                }

                // the item's own zone wins unless it is blank, otherwise the configured companion zone is used
                val zoneId = if (!adItem.zoneId.isNullOrBlank()) adItem.zoneId else CoreManager.afrConfig?.companionZone
                zoneId?.let { zone ->
                    adItem.companionId?.let { companionId ->
                        streamManager.requestCompanion(
                            zone,
                            companionId,
                            advertisingId,
                            sendAsoid,
                            adItem.adId,
                            CompanionResultCallback(
                                adItem,
                                streamManager,
                            ),
                        )
                        // Returning here skips the missing-zone log below, which runs when either
                        // the zone or the companion id is null.
                        return
                    }
                }

                streamManager.logMissingCompanionZone(adItem.adId, streamManager.adManager)
            }
        }
    }
}
