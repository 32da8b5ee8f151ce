package app.ads2

import ad.player.events.AdBaseManagerAdapter
import ad.player.events.AdEventListener
import ad.player.events.AdManager
import analytics.AnalyticsCore
import analytics.AnalyticsLifecycle
import app.ads.player.AdPlayerWrapper
import com.ad.core.macro.MacroContext
import pal.PalNonceHandler
import reporting.ImpressionsAndTrackingsReporting

/**
 * Ad manager that also exposes the collaborators modules need: analytics, reporting, nonce
 * handling, macros and the player wrapper.
 * (Kotlin form of AdModule.java, whose getter-only shape the managers, overriding it with
 * properties, cannot implement.)
 */
interface AdModule : AdManager {

    fun addAd(adData: AdDetails)

    var analyticsCustomData: AnalyticsCore?

    fun removeAdBaseManagerListener()

    fun setListener(listener: AdEventListener)

    fun skipAd()

    /**
     * Drops the adapter set through setAdapter; removing the listener is a separate call.
     */
    fun removeAdBaseManagerAdapter()

    val currentTime: Double

    fun setAdapter(adapter: AdBaseManagerAdapter)

    val videoViewId: Int?

    val analyticsLifecycle: AnalyticsLifecycle?

    val impressionsAndTrackingsReporting: ImpressionsAndTrackingsReporting

    val adBaseManagerAdapter: AdBaseManagerAdapter?

    val palNonceHandler: PalNonceHandler?

    val macroContext: MacroContext?

    val player: AdPlayerWrapper?
}
