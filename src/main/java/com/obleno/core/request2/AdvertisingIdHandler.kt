/*
 * Receives the advertising ID and the limit-ad-tracking flag, stores them in the macro context,
 * and then requests ads with that context. On success it wraps the results in an AdManager that
 * carries the same context and analytics lifecycle. It logs that manager and announces it through
 * ModuleConnector before handing it to the callback. Otherwise the callback gets null and the
 * reported error.
 */
package com.obleno.core.request2

import ad.manager.AdManager
import adrequest.AdRequestHandler
import com.ad.core.macro.MacroContext
import app.ads2.ModuleConnector

internal class AdvertisingIdHandler(
    private val adManager: AdRequestHandler,
    private val macroContext: MacroContext,
    private val callback: (AdManager?, Error?) -> Unit
) : (String?, Boolean) -> Unit {
    override fun invoke(
        advertisingId: String?,
        isLimitAdTrackingEnabled: Boolean
    ) {
        // These are set before retrieveAds so the request sees them. Note that this changes the
        // caller's context object itself.
        macroContext.ifa = advertisingId
        macroContext.limitAdTracking = isLimitAdTrackingEnabled

        adManager.retrieveAds(macroContext) { ads, adsByKey, error, requestUrl ->
            if (ads != null) {
                val adManagerReference = AdManager(
                    ads,
                    adsByKey,
                    adManager.maxAds,
                    adManager.adRequest.enableEmptyAdsReporting,
                )

                adManagerReference.macroContext = macroContext
                adManagerReference.analyticsLifecycle = adManager.adRequest.analyticsLifecycle

                adManager.logAdManagerCreated(adManagerReference)
                ModuleConnector.adManagerCreatedWith(adManagerReference)

                callback.invoke(adManagerReference, null)
            } else {
                callback.invoke(null, error)
            }
        }
    }
}
