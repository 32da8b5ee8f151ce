/*
 * Connects one detector and its actions, keyed by detection index, to the ad module, and reports
 * each step to analytics. The init block registers this controller as the weakly held listener of
 * the detector and of every action. When a detection arrives, the matching action is started, and
 * a speech detector set to skip on speech then skips the ad once. Tracking events from the
 * detector or from an action show any configured notification and fire that event's tracking URLs.
 * didFinish detaches the detector and all actions before it tells the owner. Playback state
 * changes are passed down to the detector along with a playhead offset.
 */
package interactive.detector

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.ads.player.AppContextHolder
import app.ads2.AdDetails
import app.ads2.AdModule
import app.core.NotificationHelper
import app.holders.ExtendedAd
import app.macro.FireTracker
import actions.Action
import actions.ActionTracker
import actions.DeferredAction
import actions.ImmediateAction
import app.interactivity.InteractivityManager
import detector.BaseDetector
import detector.Detector
import detector.DetectorListener
import com.ad.core.adBaseManager.extensions.currentPositionFromVastExtensions
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.utils.common.extension.appendQueryParams
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.dalteren.InteractivityEvent
import com.obleno.dalteren.internal.model.PlayMediaFileParams
import com.obleno.dalteren.internal.model.SpeechParams
import com.obleno.dalteren.tracking.DetectionEvent
import core.defaults.SpeechDetector
import java.lang.ref.WeakReference
import ad.player.events.AdEvent2
import ad.player.events.AdUpdated
import ad.player.events.AllAdsCompleted
import ad.player.events.Completed
import ad.player.events.DidFinishBuffering
import ad.player.events.DidFinishPlaying
import ad.player.events.DidPausePlaying
import ad.player.events.DidResumePlaying
import ad.player.events.DidSkip
import ad.player.events.DidStartPlaying
import ad.player.events.FirstAdWillInitialize
import ad.player.events.Initialized
import ad.player.events.NotUsed
import ad.player.events.PlaybackError
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay
import ad.player.events.UnknownEvent
import ad.player.events.WillStartBuffering
import logging.Logger

/**
 * The detector must be a BaseDetector, because the init block casts it without a check. equals,
 * hashCode and toString are written out below, and they use only the four constructor properties.
 */
data class DetectorController(val adBaseManagerForModules: AdModule, val adData: AdDetails, val detector: Detector, val actions: Map<Int, Action>) : DetectorListener, ActionTracker {
    /**
     * This flag stays true after the first skip in skipAdOnSpeech. A later call from the delayed
     * post in didDetect, from didNotDetect or from didFail therefore cannot skip a second time.
     */
    private var skipRequested = false
    /**
     * This is the owner that receives interactivity events, coupon questions and the finish
     * notice. While it is null or cleared, those calls do nothing, and
     * shouldOverrideCouponPresenting answers false.
     */
    internal var listener: WeakReference<DalteRenListener>? = null

    internal var advertisingID: String? = null

    internal var isLimitAdTrackingEnabled = true

    /**
     * Every reference handed out here is weak, so neither the detector nor any action keeps this
     * controller alive.
     */
    init {
        (detector as BaseDetector).listener = WeakReference(this)
        for (action in actions.values) {
            action.setListener(WeakReference(this))
        }
    }

    /**
     * finish runs before cleanUp. If the detector is not a BaseDetector, nothing happens. The
     * actions are left untouched here.
     */
    fun cleanup() {
        (detector as? BaseDetector)?.finish()
        (detector as? BaseDetector)?.cleanUp()
    }


    /**
     * DetectorListener implementation
     */
    override fun didStart(detector: Detector) {
        logDidStart()
    }


    /**
     * DetectorListener implementation
     */
    override fun didStop(detector: Detector) {
        logDidStop()
    }

    /**
     * DetectorListener implementation
     */
    override fun didPause(detector: Detector) {
        // didPause and didResume only send analytics. Unlike didStart and didStop, they write no
        // debug log line.
        logDidPause()
    }

    /**
     * DetectorListener implementation
     */
    override fun didResume(detector: Detector) {
        logDidResume()
    }

    /**
     * DetectorListener implementation
     */
    override fun didDetect(detector: Detector, index: Int) {
        // This is true only when the detector's params are SpeechParams with skipAdOnSpeech set.
        // Params of any other type, or null params, give false.
        val skipOnSpeech = (this.detector.methodTypeData.params as? SpeechParams)?.skipAdOnSpeech == true
        val isSpeech = this.detector is SpeechDetector
        // When this is true, deferred actions are held back, because the ad is about to be
        // skipped. Immediate actions still start.
        var skipOnSpeechDetected = isSpeech && skipOnSpeech
        // This branch runs only when AppContextHolder is not initialized and the API level is Q or
        // above. Here immediate and deferred actions are handled as in the else branch, and any
        // other action type is queued on InteractivityManager.backgroundActionsList instead of
        // being started.
        if (!AppContextHolder.isInitialized() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // An index with no entry in actions starts nothing. The delayed skip check and the
            // detection log below still run.
            actions[index]?.let { action ->
                if (action is ImmediateAction) {
                    action.start()
                } else if (action is DeferredAction) {
                    if (!skipOnSpeechDetected) {
                        action.start()
                    }
                } else {
                    // Other actions are queued instead of being started right away
                    InteractivityManager.backgroundActionsList.add(actions[index])
                }
            }
        } else {
            actions[index]?.let { action ->
                if (action is DeferredAction && !skipOnSpeechDetected || action !is DeferredAction) {
                    action.start()
                }
            }
        }
        // The skip check runs one second later on the main thread, after the action has been
        // started. The Handler holds this controller strongly until the post runs, so the skip can
        // still happen after didFinish.
        Handler(Looper.getMainLooper()).postDelayed({
            skipAdOnSpeech()
        }, 1000)
        logDidDetect(index)
    }

    /**
     * DetectorListener implementation
     */
    override fun didNotDetect(detector: Detector) {
        // Unlike didDetect, this path skips at once and only then logs. didFail logs first and
        // skips afterwards.
        skipAdOnSpeech()
        logDidNotDetect()
    }

    /**
     * DetectorListener implementation
     */
    override fun didFail(detector: Detector, error: Error) {
        logDidFail(error)
        skipAdOnSpeech()
    }

    /**
     * DetectorListener implementation
     */
    override fun didFinish(detector: Detector) {
        (detector as BaseDetector).listener = null
        // The detector and every action drop their reference to this controller before the owner
        // is notified. Callbacks that arrive after finish therefore no longer reach it, but for
        // an action still under way (a followed call, a download), which keeps its tracker.
        for (action in actions.values) {
            action.setListener(null)
        }
        // Only the detector and the action links are cleared. this.listener stays set, so a skip
        // posted earlier from didDetect can still notify the owner.
        this.listener?.get()?.didFinish(this)
        logDidFinish()
    }

    /**
     * ActionTracker implementation
     */
    override fun actionInternalEvent(action: Action, interactivityEvent: InteractivityEvent) {
        // Only AD_WILL_BE_SKIPPED, SKIP_AD and EXTEND_AD are handled. Any other event is ignored.
        // AD_WILL_BE_SKIPPED is only passed on to the owner.
        when (interactivityEvent) {
            InteractivityEvent.AD_WILL_BE_SKIPPED -> listener?.get()?.didReceiveInteractivityEvent(this, interactivityEvent)
            InteractivityEvent.SKIP_AD -> {
                // The owner reference is read before skipAd runs, so the owner that is notified is
                // the one that was set when the skip was asked for. This path leaves skipRequested
                // unchanged.
                val listenerRef = listener
                adBaseManagerForModules.skipAd()
                listenerRef?.get()?.didReceiveInteractivityEvent(this, interactivityEvent)
            }
            // This acts only when the action's params are PlayMediaFileParams. The added ad's id
            // is adData.id plus "-ExtAd": "42" becomes "42-ExtAd", and a null id gives "-ExtAd".
            // The owner is told only if an ad was added.
            InteractivityEvent.EXTEND_AD -> {
                (action.actionTypeData.params as? PlayMediaFileParams)?.let { params ->
                    adBaseManagerForModules.addAd(ExtendedAd((adData.id ?: "") + "-ExtAd", params))
                    listener?.let { listenerRef ->
                        listenerRef.get()?.didReceiveInteractivityEvent(this, interactivityEvent)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * ActionTracker implementation
     */
    override fun actionDidFinish(action: Action) {
        // The tracker hears about finished actions only to log them. No state changes here.
        logActionDidFinish(action)
    }

    /**
     * ActionTracker implementation
     */
    override fun actionTrackEvent(action: Action, interactiveTrackingKey: DetectionEvent, map: Map<String, String>?) {
        // The event's value is the key for both lookups, the notification and the URL list, and
        // either one may be missing. The steps run in this order: show the notification, fire the
        // URLs, send analytics.
        action.actionTypeData.notifications?.get(interactiveTrackingKey.value)?.let { notification ->
            NotificationHelper().showNotification(
                notification.title,
                notification.message,
                notification.imageUrl,
                true, null
            )
        }
        // The query string is built once from map and appended to every URL under the key. Each
        // resulting URL is then fired with macro expansion against the ad module.
        action.actionTypeData.trackingUrls?.get(interactiveTrackingKey.value)?.let { urls ->
            val url = buildTrackingQuery(map)
            urls.forEach { u ->
                FireTracker.fireWithMacroExpansion(
                    appendQueryParams(u, url), adBaseManagerForModules, null, null)
            }
        }
        logActionTrackEvent(action, interactiveTrackingKey)
    }

    /**
     * ActionTracker implementation
     */
    override fun shouldOverrideCouponPresenting(couponUri: Uri): Boolean {
        // The listener's answer is returned. Without a listener this method returns false.
        return listener?.get()?.shouldOverrideCouponPresenting(this, couponUri) ?: false
    }

    /**
     * DetectorListener implementation
     */
    override fun detectionTrackingEvents(detector: Detector, trackingKey: DetectionEvent, map: Map<String, String>?, integer: Int?) {
        // This reads the detector passed in, not this.detector, although the logging below uses
        // this.detector. Its trackingUrls map is indexed directly, while the action's map is read
        // null-safely.
        detector.methodTypeData.notifications?.get(trackingKey.value)?.let { notification ->
            NotificationHelper().showNotification(
                notification.title,
                notification.message,
                notification.imageUrl,
                true, null
            )
        }
        detector.methodTypeData.trackingUrls[trackingKey.value]?.let { urls ->
            val url = buildTrackingQuery(map)
            urls.forEach { u ->
                FireTracker.fireWithMacroExpansion(
                    appendQueryParams(u, url), adBaseManagerForModules, null, null)
            }
        }
        // integer is passed only to the log, where it selects the action that decides the reported
        // intent.
        logDetectionTrackingEventsFired(trackingKey, map, integer)
    }

    /**
     * The companion holds only the query builder shared by both tracking paths, so it carries no
     * per-controller state.
     */
    companion object {
        /**
         * Joins the map entries into a "key=value" query string separated by '&'
         */
        private fun buildTrackingQuery(map: Map<String, String>?): String {
            // Example: {"a"="1", "b"="2"} builds "&a=1&b=2", and the leading '&' is then cut to
            // give "a=1&b=2". A null or empty map gives "". Keys and values are joined as they
            // are, in the map's iteration order.
            var query = ""
            map?.keys?.forEach { key ->
                query += "&$key=${map[key]}"
            }
            if (query.isNotEmpty()) {
                query = query.substring(1)
            }
            return query
        }
    }

    /**
     * Skips the ad once when a speech detector is configured to skip on speech
     */
    internal fun skipAdOnSpeech() {
        // These are the same three conditions as in didDetect, read again when the method runs.
        // Any other detector or setting makes this a no-op.
        val skipOnSpeech = (detector.methodTypeData.params as? SpeechParams)?.skipAdOnSpeech == true
        val isSpeech = detector is SpeechDetector
        if (isSpeech && skipOnSpeech && !skipRequested) {
            skipRequested = true
            // As with SKIP_AD, the owner is read before skipAd, and it is told with
            // InteractivityEvent.SKIP_AD.
            val h = listener
            adBaseManagerForModules.skipAd()
            h?.get()?.didReceiveInteractivityEvent(this, InteractivityEvent.SKIP_AD)
        }
    }

    /**
     * The thirteen listed states reach the detector together with the current offset. NotUsed,
     * AllAdsCompleted, PlaybackError and FirstAdWillInitialize are dropped. A detector that is not
     * a BaseDetector gets nothing.
     */
    internal fun adBaseManagerStateChanged(newState: AdEvent2.PlaybackEvent) {
        // The offset is computed before the when, so it is also evaluated for the states that are
        // dropped.
        val offset = playHeadOffsetForInteractive
        when (newState) {
            Initialized, Completed, UnknownEvent, PreparingForPlay, ReadyForPlay, WillStartBuffering, DidFinishBuffering, DidStartPlaying, DidResumePlaying, DidPausePlaying, DidFinishPlaying, AdUpdated, DidSkip ->
                (detector as? BaseDetector)?.adBaseManagerStateChanged(newState, offset)
            NotUsed, AllAdsCompleted, PlaybackError, FirstAdWillInitialize -> {}
        }
    }

    /**
     * This is non-null only for a SpeechDetector whose ad has a VAST position. The value is the
     * capped playhead minus that position. Example: playhead 12.5 and position 10.0 give 2.5; with
     * no player the playhead counts as 0.0, so position 3.0 gives -3.0.
     */
    internal val playHeadOffsetForInteractive: Double?
        get() {
            if (detector is SpeechDetector) {
                val adPlayhead = adBaseManagerForModules.player?.getCurrentPlayHeadWithDurationCap() ?: 0.0
                val vastOffset = adData.currentPositionFromVastExtensions
                if (vastOffset != null) {
                    return adPlayhead - vastOffset
                }
            }
            return null
        }

    /**
     * Every log method follows one pattern: the default ad params come first, then the detector or
     * action fields, and the event gets the lifecycle custom data. If analyticsManager is null,
     * nothing is sent. The action key is added only when the analytics name has a value.
     */
    internal fun logActionDidFinish(action: Action) {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Action params
        action.actionTypeData.analyticsName.value?.let {
            basicParams.put("action", it)
        }

        val event = AnalyticsEvent(
            "interactive-manager-detector-action-finished",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
    }

    internal fun logActionTrackEvent(action: Action, interactiveTrackingKey: DetectionEvent) {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Action params
        action.actionTypeData.analyticsName.value?.let {
            basicParams.put("action", it)
        }
        // The event key's value is reported under "event", next to the optional action name.
        basicParams.put("event", interactiveTrackingKey.value)

        val event = AnalyticsEvent(
            "interactive-manager-detector-action-event-fire",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
    }

    /**
     * Unlike the other log methods, this one sends a custom-data map of its own. For speech
     * detectors, that map gets an intent and a transcription under "meta".
     */
    internal fun logDetectionTrackingEventsFired(trackingKey: DetectionEvent, map: Map<String, String>?, integer: Int?) {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)
        basicParams.put("event", trackingKey.value)

        val metaCustomData = LinkedHashMap<String, Any?>()
        metaCustomData.putAll(adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap() ?: HashMap())

        if (detector is SpeechDetector) {
            // The transcription is read from that one key of the tracking map. It is null when the
            // map or the key is missing, and then it is not reported.
            val transcription: String? = if (map != null) map["aw_0_awz.triggerKeyword"] else null
            // The starting intent is "negative" when the action at integer is deferred, and
            // "positive" otherwise, including for a null or unmapped index. DETECTED keeps it.
            // NOT_DETECTED and NO_SPEECH give "silence", and any other event gives "error".
            // Example: DETECTED on a deferred action reports "negative".
            var intent = if (actions[integer] is DeferredAction) "negative" else "positive"
            when (trackingKey) {
                DetectionEvent.DETECTED -> {}
                DetectionEvent.NOT_DETECTED, DetectionEvent.NO_SPEECH -> intent = "silence"
                else -> intent = "error"
            }

            // An empty map is created when "meta" is missing, so the puts below always have a
            // target unless an existing "meta" is not a mutable map.
            if (!metaCustomData.containsKey("meta")) {
                metaCustomData["meta"] = LinkedHashMap<String, String>()
            }

            try {
                (metaCustomData["meta"] as? MutableMap<String, String>)?.apply {
                    put("intent", intent)
                    transcription?.let { put("transcription", it) }
                }
            } catch (e: Exception) {
                Logger.log(
                    LogType.e,
                    "Interactive",
                    "'meta' field in analyticsLifecycle.customData is not of Map<String, String> type $e "
                )
            }
        }
        val event = AnalyticsEvent(
            "interactive-manager-detector-event-fire",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            metaCustomData
        )
        AppContextHolder.analyticsManager?.log(event = event)
    }

    /**
     * Besides the analytics event, a debug line is written, using the detector's own toString.
     */
    internal fun logDidStart() {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        val event = AnalyticsEvent(
            "interactive-manager-detector-started",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
        Logger.log(
            LogType.d,
            "Interactive",
            "$detector - didStart"
        )
    }

    internal fun logDidStop() {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        val event = AnalyticsEvent(
            "interactive-manager-detector-stopped",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
        Logger.log(
            LogType.d,
            "Interactive",
            "$detector - didStop"
        )
    }

    internal fun logDidPause() {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        val event = AnalyticsEvent(
            "interactive-manager-detector-paused",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
    }

    internal fun logDidResume() {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        val event = AnalyticsEvent(
            "interactive-manager-detector-resumed",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
    }

    internal fun logDidDetect(index: Int) {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        // Action params
        actions[index]?.actionTypeData?.analyticsName?.value?.let {
            basicParams.put("action", it)
        }

        val event = AnalyticsEvent(
            "interactive-manager-detector-detected",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
        Logger.log(
            LogType.d,
            "Interactive",
            "$detector - didDetect"
        )
    }

    internal fun logDidNotDetect() {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        val event = AnalyticsEvent(
            "interactive-manager-detector-not-detected",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
        Logger.log(
            LogType.d,
            "Interactive",
            "$detector - didNotDetect"
        )
    }

    /**
     * This event is sent at ERROR level. Its error code is the fixed detection-failed code,
     * whatever the error was.
     */
    internal fun logDidFail(error: Error) {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        // Error params
        basicParams.put("error", SDKError.SDKErrorCode.DETECTION_FAILED_ERROR.rawValue.toString())
        val errorMessage = error.localizedMessage

        // A message longer than 200 characters is cut to its first 200: a 250-character message
        // sends 200. A null message adds no errorMessage key.
        if (errorMessage != null && errorMessage.length > 200) {
            basicParams["errorMessage"] = errorMessage.take(200)
        } else if (errorMessage != null) {
            basicParams["errorMessage"] = errorMessage
        }

        val event = AnalyticsEvent(
            "interactive-manager-detector-error",
            "IADS",
            AnalyticsCollector.Level.ERROR,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
    }

    /**
     * This is called from didFinish after the owner has been notified, so it is the last event
     * this controller sends for the detector.
     */
    internal fun logDidFinish() {
        val basicParams = LinkedHashMap<String, Any>()

        // Default params
        basicParams.putAll(adBaseManagerForModules.defaultAnalyticsParams(adData, null))

        // Detector params
        basicParams.put("detector", detector.methodTypeData.analyticsName.value)

        val event = AnalyticsEvent(
            "interactive-manager-detector-finished",
            "IADS",
            AnalyticsCollector.Level.INFO,
            basicParams,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analyticsManager?.log(event = event)
    }

    /**
     * State such as skipRequested, listener, advertisingID and isLimitAdTrackingEnabled is
     * ignored. Two controllers built from equal inputs compare equal even if only one of them has
     * skipped.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetectorController) return false

        if (adBaseManagerForModules != other.adBaseManagerForModules) return false
        if (adData != other.adData) return false
        if (detector != other.detector) return false
        if (actions != other.actions) return false

        return true
    }

    override fun hashCode(): Int {
        // The same four properties as in equals are combined with the usual 31 multiplier, which
        // keeps hashCode consistent with equals.
        var result = adBaseManagerForModules.hashCode()
        result = 31 * result + adData.hashCode()
        result = 31 * result + detector.hashCode()
        result = 31 * result + actions.hashCode()
        return result
    }

    override fun toString(): String =
        buildString {
            // The text starts with "Interactive(" rather than the class name. It prints the whole
            // actions map, using each action's own toString.
            append("Interactive(")
            append("adBaseManagerForModules=$adBaseManagerForModules")
            append(", adData=$adData")
            append(", detector=$detector")
            append(", actions=")
            append(actions)
            append(')')
        }
}
