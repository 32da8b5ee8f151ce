package app.omsdk

import androidx.annotation.CallSuper
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.omsdk.events.CompleteEventTask
import com.obleno.omsdk.events.ErrorEventTask
import com.obleno.omsdk.events.FirstQuartileTask
import com.obleno.omsdk.events.ImpressionTask
import com.obleno.omsdk.events.InteractionEvent
import com.obleno.omsdk.events.LoadedTask
import com.obleno.omsdk.events.MidpointTask
import com.obleno.omsdk.events.PauseTask
import com.obleno.omsdk.events.ResumeTask
import com.obleno.omsdk.events.SessionFinish
import com.obleno.omsdk.events.SkipTask
import com.obleno.omsdk.events.StartTask
import com.obleno.omsdk.events.ThirdQuartileEvent
import com.obleno.omsdk.events.VolumeChangeTask
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.ImpressionType
import com.iab.omid.library.adswizz.adsession.media.InteractionType
import app.core.AdUtils
import dispatch.CoroutineDispatchers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.iab.omid.library.adswizz.adsession.AdSession as OmidAdSession
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource as OmidVerificationScript
import app.ads.player.AppContextHolder

/**
 * Base tracker that turns player callbacks into OMID events; adSession, adEvents and mediaEvents
 * are fixed at construction and stay null if session creation fails.
 */
abstract class OmsdkTracker(
  omsdkAdSessionFactory: OmsdkAdSessionFactory,
  omsdkAdEventsFactory: OmsdkAdEventsFactory,
  omsdkMediaEventsFactory: OmsdkMediaEventsFactory,
  verificationScriptResources: List<OmidVerificationScript>,
  omsdkTrackerData: OmsdkTrackerData,
  internal val creativeType: CreativeType,
  impressionType: ImpressionType
) {
  internal val adSession: OmidAdSession?
  internal val adEvents: OmsdkAdEvents?
  internal val mediaEvents: OmsdkMediaEvents?
  internal val coroutineScope: CoroutineScope =
    CoroutineScope(CoroutineDispatchers.dispatcher + CoroutineName("CylalixTracker"))
  /**
   * isStarted and isFinished give three phases: not started (both false), active (started only),
   * finished (finished set).
   */
  internal var isStarted = false
  internal var isFinished = false

  // Interactions received before the session has started; replayed by startTracking()
  internal val pendingStates = ArrayList<Any>()
  internal var sentImpression: Boolean = false
  internal val skipDelaySec: Float

  @CallSuper
  open fun onLifecycleDestroy() {
  }

  abstract fun onStartTracking(): Boolean

  /**
   * Order matters: adEvents and mediaEvents are built only from a non-null adSession, and each
   * missing one logs its own analytics error.
   */
  init {
    adSession = omsdkAdSessionFactory.createNative(
      verificationScriptResources = verificationScriptResources,
      creativeType = creativeType,
      impressionType = impressionType
    )

    adEvents = if (adSession != null)
      omsdkAdEventsFactory.create(adSession)
    else {
      logAnalytics("CYLALIX", AnalyticsCollector.Level.ERROR, "cylalix-bad-adEvents", LinkedHashMap())
      null
    }
    mediaEvents = if (creativeType == CreativeType.HTML_DISPLAY || creativeType == CreativeType.NATIVE_DISPLAY)
      null
    else if (adSession != null)
      omsdkMediaEventsFactory.create(adSession)
    else {
      logAnalytics("CYLALIX", AnalyticsCollector.Level.ERROR, "cylalix-bad-media-events", LinkedHashMap())
      null
    }
    skipDelaySec = omsdkTrackerData.skipDelaySeconds
  }

  /**
   * Each public event is launched as its own coroutine on the shared scope, so these methods
   * return before the event is handled.
   */
  fun onLoaded(skipOffset: Double, automaticImpression: Boolean) {
    coroutineScope.launch { LoadedTask(this, this@OmsdkTracker, skipOffset, automaticImpression) }
  }

  fun onStart(videoDuration: Double, volume: Float) {
    coroutineScope.launch { StartTask(videoDuration, volume, this@OmsdkTracker) }
  }

  fun onImpression() {
    coroutineScope.launch { ImpressionTask(this@OmsdkTracker) }
  }

  fun onPause() {
    coroutineScope.launch { PauseTask(this@OmsdkTracker) }
  }

  fun onResume() {
    coroutineScope.launch { ResumeTask(this@OmsdkTracker) }
  }

  fun onFirstQuartile() {
    coroutineScope.launch { FirstQuartileTask(this@OmsdkTracker) }
  }

  fun onMidpoint() {
    coroutineScope.launch { MidpointTask(this@OmsdkTracker) }
  }

  fun onThirdQuartile() {
    coroutineScope.launch { ThirdQuartileEvent(this@OmsdkTracker)() }
  }

  fun onComplete() {
    coroutineScope.launch { CompleteEventTask(this@OmsdkTracker) }
  }

  fun onPlayerVolumeChange(volume: Float) {
    coroutineScope.launch { VolumeChangeTask(this@OmsdkTracker, volume) }
  }

  fun onError(msg: String) {
    coroutineScope.launch { ErrorEventTask(this@OmsdkTracker, msg) }
  }

  fun onUserInteraction(interactionType: InteractionType) {
    coroutineScope.launch { InteractionEvent(this@OmsdkTracker, interactionType)() }
  }

  fun onSkip() {
    coroutineScope.launch { SkipTask(this@OmsdkTracker) }
  }

  fun shutDown() {
    coroutineScope.launch { SessionFinish(this@OmsdkTracker)() }
  }

  /**
   * Before start, interactions are queued; during an active session, they are forwarded; after
   * finish, they are dropped with a log.
   */
  internal fun processInteractionType(interactionType: InteractionType) {
    when {
      notStarted() -> pendingStates.add(interactionType)
      isSessionActive() -> mediaEvents?.adUserInteraction(interactionType)
      else -> DefaultLogger.d(TAG, "Dropping InteractionType: $interactionType as the ad session is finished")
    }
  }

  internal fun handleVolumeChange(newVolume: Float) {
    DefaultLogger.i(
      TAG,
      "handleVolumeChange() Calling CYLALIX audioEvents.volumeChange(newVolume = [$newVolume])"
    )
    mediaEvents?.volumeChange(newVolume)
  }

  /**
   * False both before start and once finished.
   */
  internal fun isSessionActive() = isStarted && !isFinished

  /**
   * False once finished even if never started, so late interactions are dropped rather than
   * queued.
   */
  internal fun notStarted() = !isStarted && !isFinished

  private fun logAnalytics(
    analyticsService: String,
    level: AnalyticsCollector.Level,
    eventCode: String,
    params: Map<String, Any> = emptyMap()
  ) {
    val event = AnalyticsEvent(eventCode, analyticsService, level, params)
    AppContextHolder.analyticsManager?.log(event)
  }

  internal fun logAdLoadedError() {
    logAnalytics(
      "CYLALIX",
      AnalyticsCollector.Level.ERROR,
      "cylalix-adLoaded-error",
      linkedMapOf("error" to SDKError.SDKErrorCode.MISSING_OMID_AD_EVENTS.rawValue.toString())
    )
  }

  internal fun logAdLoadedOk() {
    logAnalytics("CYLALIX", AnalyticsCollector.Level.INFO, "cylalix-adLoaded-ok")
  }

  internal fun logImpressionError() {
    logAnalytics(
      "CYLALIX",
      AnalyticsCollector.Level.ERROR,
      "cylalix-impression-error",
      linkedMapOf("error" to SDKError.SDKErrorCode.AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT.rawValue.toString())
    )
  }

  internal fun logImpressionOk() {
    logAnalytics("CYLALIX", AnalyticsCollector.Level.INFO, "cylalix-impression-ok", LinkedHashMap())
  }

  internal fun logSessionFinish() {
    logAnalytics("CYLALIX", AnalyticsCollector.Level.INFO, "cylalix-adSession-finish")
  }

  /**
   * isStarted is set before the queue is replayed so that processInteractionType() forwards each
   * queued item instead of queuing it again; clear() runs after the loop because the list must not
   * change while it is being iterated.
   */
  internal fun startTracking() {
    DefaultLogger.i(
      TAG,
      "startTracking(): Calling CYLALIX adSession?.start()"
    )
    // With no session, start() and its analytics are skipped, but tracking is still marked
    // started.
    adSession?.let {
      logAnalytics("CYLALIX", AnalyticsCollector.Level.INFO, "cylalix-adSession-start")
      it.start()
    }
    isStarted = true
    pendingStates.forEach {
      when (it) {
        is InteractionType -> processInteractionType(it)
        else -> {
          // Debuggable builds throw on an unexpected queued entry; other builds log it and move
          // on.
          if (AdUtils.isDebuggable())
            throw IllegalArgumentException("Unknown pending state: [$it]")
          DefaultLogger.d(TAG, "Unknown pending state: [$it]")
        }
      }
    }
    pendingStates.clear()
  }

  fun logSessionStartError() {
    logAnalytics(
      "CYLALIX",
      AnalyticsCollector.Level.ERROR,
      "cylalix-adSession-start-error",
      linkedMapOf("error" to SDKError.SDKErrorCode.MISSING_VIDEO_VIEW_IN_OMID_AD_SESSION_ERROR.rawValue.toString())
    )
  }

  companion object {
    const val TAG = "CylalixTracker"
  }
}
