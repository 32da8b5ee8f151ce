package reporting

import ad.player.events.AdEvent2.PlaybackEvent
import ad.player.events.AdEvent2.ProgressEvent
import app.ads2.AdDetails
import app.ads2.AdModule
import app.macro.FireTracker
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.macro.MacroContext
import com.obleno.common.macro.VASTErrorCode

/**
 * Fires the VAST impression, tracking, error and no-ad URLs of the ads an ad manager plays, through
 * [FireTracker] with the manager's macro context. Each ad's impressions, progress events (loaded,
 * start, quartiles, complete, progress offsets), not-used and error URLs fire once for that ad;
 * pause, resume, mute, unmute and skip fire each time they happen. [cleanup] starts the next ad.
 * Nothing fires for an ad whose firing is disabled.
 */
class ImpressionsAndTrackingsReporting {

    // One-time events already fired for the current ad
    private val firedOnce = mutableSetOf<String>()

    fun reportImpressions(adModule: AdModule, ad: AdDetails, firingEnabled: Boolean) {
        if (!firingEnabled || !firedOnce.add("impression")) return
        fire(adModule, ad.impressions().map { it.value }, null)
    }

    fun reportTrackings(adModule: AdModule, ad: AdDetails, state: PlaybackEvent, firingEnabled: Boolean) {
        val eventType = state.toTrackingEvent() ?: return
        reportTrackings(adModule, ad, eventType, Tracking.MetricType.LINEAR_AD_METRIC, firingEnabled)
    }

    fun reportTrackings(adModule: AdModule, ad: AdDetails, duration: Double, position: ProgressEvent, firingEnabled: Boolean) {
        val eventType = position.toTrackingEvent()
        var trackings = ad.trackingEvents(eventType, Tracking.MetricType.LINEAR_AD_METRIC)
        if (position is ProgressEvent.ProgressPoint) {
            // A progress point fires only the progress trackings whose offset lies at that point.
            trackings = trackings.filter { tracking ->
                when (val offset = tracking.offsetType()) {
                    is Tracking.Offset.Percent -> offset.value / 100 == position.position
                    is Tracking.Offset.Duration -> duration > 0 && offset.value / duration == position.position
                    else -> false
                }
            }
        }
        if (!firingEnabled || !firedOnce.add(position.toString())) return
        fire(adModule, trackings.map { it.value }, null)
    }

    fun reportTrackings(adModule: AdModule, ad: AdDetails, eventType: Tracking.EventType, metricType: Tracking.MetricType, firingEnabled: Boolean) {
        if (!firingEnabled) return
        if (eventType == Tracking.EventType.NOT_USED && !firedOnce.add(eventType.toStringValue())) return
        fire(adModule, ad.trackingEvents(eventType, metricType).map { it.value }, null)
    }

    fun reportErrors(adModule: AdModule, ad: AdDetails, errorCode: VASTErrorCode?, firingEnabled: Boolean) {
        if (!firingEnabled || !firedOnce.add("error")) return
        val context = MacroContext(errorCode = errorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR)
        fire(adModule, ad.errorUrlStrings.orEmpty(), context)
    }

    /**
     * A no-ad URL of an empty ad slot, fired as it is reported.
     */
    fun reportNoAdUrl(adModule: AdModule, url: String) {
        fire(adModule, listOf(url), null)
    }

    fun reportNoAdUrls(adModule: AdModule, url: String, firingEnabled: Boolean) {
        if (firingEnabled) fire(adModule, listOf(url), null)
    }

    fun cleanup() {
        firedOnce.clear()
    }

    private fun fire(adModule: AdModule, urls: List<String>, context: MacroContext?) {
        urls.filter { it.isNotBlank() }.forEach { url ->
            FireTracker.fireWithMacroExpansion(url.trim(), adModule, context)
        }
    }
}
