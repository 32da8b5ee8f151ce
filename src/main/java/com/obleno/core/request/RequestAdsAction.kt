/*
 * Requests ads from requestUrl when invoked and hands one ad to the player's adManager for
 * insertion at offset for durationMs. A new MacroContext and the request's analytics lifecycle go
 * onto adManager before sending. The callback then chooses the ad: a verification-only ad rebuilt
 * from the XML extension after a parsing error, the constructor's ad under adId on other failures,
 * or the first fetched ad with missing inline parts filled in.
 */
package com.obleno.core.request

import com.ad.core.adFetcher.model.Ad
import com.ad.core.macro.MacroContext
import com.ad.core.utils.common.extension.getExtensionStringForAdVerifications
import com.obleno.common.SDKError
import adrequest.AdRequest
import adrequest.AdRequestHandler
import ad.companion.VastAd
import app.vast.parser.AdContextParser
import vast.CompanionAds
import vast.CreativeData
import vast.InLine
import vast.LinearData
import vast.xml.VastXmlParser
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController
import java.util.UUID

class RequestAdsAction(
    private val player: AdPlaybackController,
    private val requestUrl: String,
    private val ad: VastAd,
    private val adId: String,
    private val offset: Double,
    private val durationMs: Long
) : (String, Boolean) -> Unit {

    /**
     * placementId fills the macro sdkVersion and isFirstSlot the first-slot flag; each call gets a
     * new random UUID as correlation id.
     */
    override operator fun invoke(placementId: String, isFirstSlot: Boolean) {
        val correlationId = UUID.randomUUID().toString()
        val macroContext = MacroContext(
            correlationId = correlationId,
            sdkVersion = placementId,
            isFirstSlotOnPage = isFirstSlot
        )
        // Skipped when adManager is null, in which case every later insertAd call is skipped too.
        player.adManager?.macroContext = macroContext

        val adRequest = AdRequest.Builder()
            .withUrlString(requestUrl)
            .apply {
                // Passes null custom data when adManager is null.
                withAnalyticsCustomData(player.adManager?.analyticsCustomData)
            }
            .build()
        player.adManager?.analyticsLifecycle = adRequest.analyticsLifecycle

        // The second callback argument is unused; any non-null error counts as failure even if ads
        // came back.
        AdRequestHandler(adRequest).requestAdsList(macroContext) { ads, _, error, xml ->
            if (ads == null || error != null) {
                if (error is SDKError) {
                    // Only a parsing error with raw XML tries the extension; all other failures
                    // insert the fallback ad.
                    if (error.sdkErrorCode == SDKError.SDKErrorCode.PARSING_ERROR && xml != null) {
                        val extensionString = xml.getExtensionStringForAdVerifications()
                        if (extensionString != null) {
                            try {
                                // Reads the extension as an Extension element; a missing adContext
                                // leaves adVerifications null.
                                val adContext = VastXmlParser(extensionString).parse(AdContextParser::class.java, "Extension").adContext
                                val adVerifications = adContext?.adVerifications
                                // New ad that only carries the verifications found in the extension
                                val inLine = InLine(
                                    adVerifications = adVerifications,
                                    creatives = mutableListOf(CreativeData(
                                        linearData = LinearData(),
                                        companionAds = CompanionAds(companionList = mutableListOf())
                                    ))
                                )
                                val inlineAd = Ad(adId, inLine = inLine)
                                // Wraps the new inline ad with an empty list.
                                val verificationAd = VastAd(inlineAd.id, inlineAd, ArrayList())
                                player.adManager?.insertAd(verificationAd, offset, durationMs, false)
                            }catch (e: Exception) {
                                // Any parse failure falls back to the constructor's ad, renamed to
                                // adId.
                                ad.id = adId
                                player.adManager?.insertAd(ad, offset, durationMs, false)
                            }
                        } else {
                            ad.id = adId
                            player.adManager?.insertAd(ad, offset, durationMs, false)
                        }
                    } else {
                        ad.id = adId
                        player.adManager?.insertAd(ad, offset, durationMs, false)
                    }
                } else {
                    ad.id = adId
                    player.adManager?.insertAd(ad, offset, durationMs, false)
                }
            } else {
                // Only the first ad is used.
                val fetchedAd = ads.firstOrNull()
                // A VastAd takes adId; other ad types are inserted with their own id.
                if (fetchedAd is VastAd) {
                    fetchedAd.id = adId
                    val inlineAd = fetchedAd.inlineAd
                    // Fills only the first missing level: an empty creatives list gets one
                    // creative with an empty companion list, while a first creative lacking
                    // companionAds gets just that.
                    if (inlineAd.inLine == null) {
                        inlineAd.inLine = InLine(creatives = mutableListOf(CreativeData(
                            linearData = LinearData(),
                            companionAds = CompanionAds(companionList = mutableListOf())
                        )))
                    } else if (inlineAd.inLine?.creatives?.firstOrNull() == null) {
                        inlineAd.inLine?.creatives?.add(CreativeData(
                            linearData = LinearData(),
                            companionAds = CompanionAds(companionList = mutableListOf())
                        ))
                    } else if (inlineAd.inLine?.creatives?.firstOrNull()?.companionAds == null) {
                        inlineAd.inLine?.creatives?.firstOrNull()?.companionAds = CompanionAds(companionList = mutableListOf())
                    }  else if (inlineAd.inLine?.creatives?.firstOrNull()?.companionAds?.companionList == null) {
                        inlineAd.inLine?.creatives?.firstOrNull()?.companionAds?.companionList = mutableListOf()
                    }
                    player.adManager?.insertAd(fetchedAd, offset, durationMs, false)
                } else if (fetchedAd != null) {
                    player.adManager?.insertAd(fetchedAd, offset, durationMs, false)
                } else {
                    // An empty ads list gets the same fallback as a failed request.
                    ad.id = adId
                    player.adManager?.insertAd(ad, offset, durationMs, false)
                }
            }
        }
    }
}
