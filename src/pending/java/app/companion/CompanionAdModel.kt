/*
 * Mirrors the companion part of the current ad in CoreSingleton.state for one ad slot and pushes
 * it to a weakly held CompanionListener. initialize and checkForNewData read state.vastAd and
 * state.adModule into the fields, then call onUpdate with a flag telling whether the data changed.
 * setContent stores data handed in by the caller and always flags a change. register and
 * unregister add this model to the shared state and remove it, and cleanup only unregisters. The
 * tracking methods need the stored ad details and manager, which stay null until one of the three
 * update paths fills them.
 */
package app.companion

import android.view.MotionEvent
import app.ads2.AdBaseManager
import app.ads2.AdDetails
import app.macro.FireTracker
import app.ads.player.AppContextHolder
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.companion.CompanionResourceType
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector.Level
import com.obleno.common.analytics.AnalyticsEvent
import l8.CoreSingleton
import java.lang.ref.WeakReference

/**
 * Mediator that delivers the current companion ad of the core state to a companion listener.
 */
class CompanionAdModel(internal val adSlot: Int) : PlaybackConfig {
    /**
     * The four companion fields below are written together by initialize, checkForNewData or
     * setContent, and every tracking and analytics callback reads them.
     */
    internal var companionRes: String? = null
    internal var companionResType: CompanionResourceType? = null
    internal var companionAdDataForModules: AdDetails? = null
    internal var adBaseManagerForModules: AdBaseManager? = null
    /**
     * Held weakly so this model does not keep the listener alive; each callback goes through get()
     * and is skipped once the listener is collected or cleared.
     */
    internal var listener: WeakReference<CompanionListener>? = null

    override fun setListener(listener: CompanionListener?) {
        this.listener = if (listener == null) null else WeakReference(listener)
    }

    // Initialize
    override fun initialize() {
        var shouldNotifyUpdate = false
        val vastAd = CoreSingleton.state.vastAd
        // The fields are replaced only when the ad has both a companion resource and a resource
        // type and its selected companion differs from the stored one; otherwise the old companion
        // is re-sent with shouldNotifyUpdate false.
        if (vastAd?.companionResource == null || vastAd.companionResourceType == null) {
            // new ad contains no companion resource, do nothing
        } else if (companionAdDataForModules?.selectedCompanionVast == vastAd.selectedCompanionVast) {
            // new ad contains same data as before
        } else {
            companionRes = vastAd.companionResource
            companionResType = vastAd.companionResourceType
            companionAdDataForModules = vastAd
            adBaseManagerForModules = CoreSingleton.state.adModule
            shouldNotifyUpdate = true
        }
        // Initialization is reported before the update.
        listener?.get()?.onInitializationFinished(adSlot)
        // onUpdate runs even when nothing is stored; then the resource, type, id, width and height
        // are all null.
        companionAdDataForModules?.selectedCompanionVast.also { vastCompanion ->
            listener?.get()?.onUpdate(
                adSlot,
                shouldNotifyUpdate,
                companionRes,
                companionResType,
                vastCompanion?.id,
                vastCompanion?.width,
                vastCompanion?.height
            )
        }
    }

    override fun checkForNewData() {
        var shouldNotifyUpdate = false
        val vastAd = CoreSingleton.state.vastAd
        // Unlike initialize, there is no resource check here. If a companion is stored and
        // state.vastAd is null, the fields are cleared and a change is reported. If nothing is
        // stored yet, the fields are rewritten on every call and shouldNotifyUpdate is true each
        // time.
        if (companionAdDataForModules?.selectedCompanionVast == null
            || companionAdDataForModules?.selectedCompanionVast != vastAd?.selectedCompanionVast
        ) {
            companionAdDataForModules = vastAd
            companionRes = vastAd?.companionResource
            companionResType = vastAd?.companionResourceType
            adBaseManagerForModules = CoreSingleton.state.adModule
            shouldNotifyUpdate = true
        }
        companionAdDataForModules?.selectedCompanionVast.also { vastCompanion ->
            listener?.get()?.onUpdate(
                adSlot,
                shouldNotifyUpdate,
                companionRes,
                companionResType,
                vastCompanion?.id,
                vastCompanion?.width,
                vastCompanion?.height
            )
        }
    }

    override fun cleanup() {
        unregister()
    }

    /**
     * Only forwards the error to the listener; no fields change.
     */
    internal fun errorOnAfrRequest(error: Error) {
        listener?.get()?.onAfrError(error)
    }

    /**
     * Overwrites every companion field without comparing against the stored ad, so onUpdate always
     * reports a change, even for a null adData.
     */
    internal fun setContent(adData: AdDetails?, adManager: AdBaseManager?) {
        this.companionAdDataForModules = adData
        companionRes = adData?.companionResource
        companionResType = adData?.companionResourceType
        adBaseManagerForModules = adManager
        companionAdDataForModules?.selectedCompanionVast.also {
            listener?.get()?.onUpdate(
                adSlot,
                true,
                companionRes,
                companionResType,
                it?.id,
                it?.width,
                it?.height
            )
        }
    }

    /**
     * Always returns true.
     */
    override fun register(): Boolean {
        CoreSingleton.state.registerCompanionModel(this)
        return true
    }

    override fun unregister() {
        CoreSingleton.state.unregisterCompanionModel(this)
    }

    override fun notifyMotionEventUp(event: MotionEvent) {
    }

    override fun checkVisibility() {
        listener?.get()?.onCheckVisibility()
    }

    override fun fireCreatedViewTrackingUrls() {
        val state = CoreSingleton.state
        // creative view trackings are reported only once
        if (!state.createdViewTrackingFired) {
            // The flag sits in the shared state and is set before the null checks. So it is
            // consumed even when the manager or ad details are missing and no tracking is sent,
            // and later calls from any model skip reporting.
            state.createdViewTrackingFired = true
            adBaseManagerForModules?.let { adManager ->
                companionAdDataForModules?.let { adData ->
                    adManager.impressionsAndTrackingsReporting.reportTrackings(
                        adManager, adData,
                        Tracking.EventType.CREATIVE_VIEW,
                        Tracking.MetricType.COMPANION_AD_METRIC, true
                    )
                }
            }
        }
    }

    override fun fireCompanionClickTrackingUrls() {
        companionAdDataForModules?.let { adData ->
            adData.selectedCompanionVast?.let { vastCompanion ->
                vastCompanion.clickTrackings?.let { clickTrackings ->
                    for (clickTracking in clickTrackings) {
                        // Null and empty tracking values are skipped. Each remaining URL first
                        // logs a fire-click-tracking event and is then fired through FireTracker
                        // with macro expansion.
                        val clickTrackingUrl = clickTracking.value ?: ""
                        if (clickTrackingUrl.isNotEmpty()) {
                            val adEventParams = mutableMapOf<String, Any>()
                            adEventParams.putAll(
                                defaultAnalyticsParams(
                                    adBaseManager = adBaseManagerForModules,
                                    arData = adData,
                                    omidParams = null
                                )
                            )
                            val event = AnalyticsEvent(
                                "fire-click-tracking",
                                "ADREP",
                                Level.INFO,
                                (adEventParams),
                                adBaseManagerForModules?.analyticsLifecycle?.core?.params?.toMutableMap()
                            )
                            AppContextHolder.analyticsManager?.log(event)
                            FireTracker.fireWithMacroExpansion(
                                clickTrackingUrl,
                                adBaseManagerForModules,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        }

        // After the single URLs, the whole ad also goes to the manager's reporter for companion
        // click reporting.
        adBaseManagerForModules?.let { adManager ->
            companionAdDataForModules?.let { adData ->
                adManager.impressionsAndTrackingsReporting.reportCompanionClickUrls(
                    adManager,
                    adData
                )
            }
        }
        // The ad-companion-view-click event is logged even when no ad details are stored, in which
        // case the default params are built from nulls.
        val adEventParams = mutableMapOf<String, Any>()
        adEventParams.putAll(
            defaultAnalyticsParams(
                adBaseManager = adBaseManagerForModules,
                arData = companionAdDataForModules,
                omidParams = null
            )
        )
        val event = AnalyticsEvent(
            "ad-companion-view-click",
            "ADREP",
            Level.INFO,
            (adEventParams),
            adBaseManagerForModules?.analyticsLifecycle?.core?.params?.toMutableMap()
        )
        AppContextHolder.analyticsManager?.log(event)
    }

    override fun onContentFailedToLoad(code: Int?, description: String?) {
        val adEventParams = mutableMapOf<String, Any>()
        adEventParams.putAll(
            defaultAnalyticsParams(
                adBaseManager = adBaseManagerForModules,
                arData = companionAdDataForModules,
                omidParams = null
            )
        )
        // error always holds the companion load failure code as a string. errorCode and
        // errorMessage are added only when given, and the message is cut to its first 200
        // characters.
        adEventParams["error"] =
            SDKError.SDKErrorCode.COMPANION_VIEW_FAILED_TO_LOAD_CONTENT.rawValue.toString()
        code?.let {
            adEventParams["errorCode"] = it
        }
        description?.let {
            adEventParams["errorMessage"] = it.take(200)
        }

        val lifecycle = adBaseManagerForModules?.analyticsLifecycle
        // Copied into a new mutable map; it is null when the manager, lifecycle, core or params
        // are missing.
        val mutableParams = lifecycle?.core?.params?.toMutableMap()
        // Logged under ADREN at error level, unlike the ADREP info events of the click path.
        val event = AnalyticsEvent(
            "ad-companion-view-load-ad-error",
            "ADREN",
            Level.ERROR,
            adEventParams,
            mutableParams
        )
        AppContextHolder.analyticsManager?.log(event)
    }
}
