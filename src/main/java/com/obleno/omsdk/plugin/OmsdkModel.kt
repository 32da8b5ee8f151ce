package com.obleno.omsdk.plugin

import android.content.Context
import app.omsdk.OmsdkAdEventsFactory
import app.omsdk.OmsdkAdSessionFactory
import app.omsdk.OmsdkMediaEventsFactory
import app.omsdk.OmsdkTracker
import app.omsdk.OmsdkTrackerData
import app.omsdk.OmsdkTrackerFactory
import app.omsdk.OmsdkUtil
import app.omsdk.OmidJsLoader
import com.ad.core.adFetcher.model.Ad
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.Partner
import com.obleno.common.log.DefaultLogger
import vast.Verification

/**
 * Measures the ads the ad managers play, one at a time: the module's event handler starts a
 * tracker for each ad that starts playing (a video ad in a video session, any other in an audio
 * one) and hands it the ad's playback events until the ad ends.
 */
class OmsdkModel(private val context: Context) {

    private var adSessionFactory: OmsdkAdSessionFactory? = null

    @Volatile
    private var tracker: OmsdkTracker? = null

    /** Made once, when the first ad manager reaches the modules. */
    fun setupOmsdkFactories() {
        if (adSessionFactory != null) return
        try {
            val partner = Partner.createPartner(PARTNER_NAME, OmidPartner.getHostAppVersion())
            adSessionFactory = OmsdkAdSessionFactory(partner, OmidJsLoader(context), context)
        } catch (e: IllegalArgumentException) {
            DefaultLogger.e(TAG, "setupCylalixFactories(): no measurement partner", e)
        }
    }

    /**
     * Ends the tracking of the ad before, then measures this one: the session starts, the ad is
     * loaded (skippable when its skip offset comes before its end), its impression counts and its
     * media starts with the player's volume.
     */
    fun setupAndStartOmsdkTracking(
        verifications: List<Verification>?,
        adType: Ad.AdType?,
        adId: String?,
        skipOffset: Double?,
        duration: Double,
        volume: Float,
        videoViewId: Int?
    ) {
        val sessionFactory = adSessionFactory ?: return
        finishOmsdkTracking()
        val creativeType = if (adType == Ad.AdType.VIDEO) CreativeType.VIDEO else CreativeType.AUDIO
        val newTracker = OmsdkTrackerFactory(
            sessionFactory, OmsdkAdEventsFactory, OmsdkMediaEventsFactory, creativeType
        ).create(
            OmsdkUtil.generateVerificationScriptResources(verifications.orEmpty()),
            OmsdkTrackerData(adId, (skipOffset ?: duration).toFloat(), videoViewId)
        ) ?: return
        tracker = newTracker
        newTracker.onStartTracking()
        newTracker.onLoaded(duration, true)
        newTracker.onImpression()
        newTracker.onStart(duration, volume)
    }

    fun finishOmsdkTracking() {
        tracker?.shutDown()
        tracker = null
    }

    fun onPause() { tracker?.onPause() }

    fun onResume() { tracker?.onResume() }

    fun onFirstQuartile() { tracker?.onFirstQuartile() }

    fun onMidpoint() { tracker?.onMidpoint() }

    fun onThirdQuartile() { tracker?.onThirdQuartile() }

    fun onComplete() { tracker?.onComplete() }

    fun onSkip() { tracker?.onSkip() }

    fun onError(message: String) { tracker?.onError(message) }

    fun onPlayerVolumeChange(volume: Float) { tracker?.onPlayerVolumeChange(volume) }

    private companion object {
        const val TAG = "CylalixModel"
        const val PARTNER_NAME = "Obleno"
    }
}
