package app.cylalix

import androidx.annotation.CallSuper
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.cylalix.events.CompleteEventTask
import com.obleno.cylalix.events.ErrorEventTask
import com.obleno.cylalix.events.FirstQuartileTask
import com.obleno.cylalix.events.ImpressionTask
import com.obleno.cylalix.events.InteractionEvent
import com.obleno.cylalix.events.LoadedTask
import com.obleno.cylalix.events.MidpointTask
import com.obleno.cylalix.events.PauseTask
import com.obleno.cylalix.events.ResumeTask
import com.obleno.cylalix.events.SessionFinish
import com.obleno.cylalix.events.SkipTask
import com.obleno.cylalix.events.StartTask
import com.obleno.cylalix.events.ThirdQuartileEvent
import com.obleno.cylalix.events.VolumeChangeTask
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.ImpressionType
import com.iab.omid.library.adswizz.adsession.media.InteractionType
import app.core.AdUtils
import dispatch.CoroutineDispatchers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import omid.OmidAdSession
import omid.OmidVerificationScript
import app.ads.player.AppContextHolder

/**
 * Base tracker that turns player callbacks into OMID events; adSession, adEvents and mediaEvents
 * are fixed at construction and stay null if session creation fails.
 */
internal abstract class CylalixTracker(
  cylalixAdSessionFactory: CylalixAdSessionFactory,
  cylalixAdEventsFactory: CylalixAdEventsFactory,
  cylalixMediaEventsFactory: CylalixMediaEventsFactory,
  verificationScriptResources: List<OmidVerificationScript>,
  cylalixTrackerData: CylalixTrackerData,
  private val creativeType: CreativeType,
  impressionType: ImpressionType
) {
  internal val adSession: OmidAdSession?
  internal val adEvents: CylalixAdEvents?
  internal val mediaEvents: CylalixMediaEvents?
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
  private var sentImpression: Boolean = false
  private val skipDelaySec: Float

  @CallSuper
  open fun onLifecycleDestroy() {
  }

  abstract fun onStartTracking(): Boolean

  /**
   * Order matters: adEvents and mediaEvents are built only from a non-null adSession, and each
   * missing one logs its own analytics error.
   */
  init {
    adSession = cylalixAdSessionFactory.createNative(
      verificationScriptResources = verificationScriptResources,
      creativeType = creativeType,
      impressionType = impressionType
    )

    adEvents = if (adSession != null)
      cylalixAdEventsFactory.create(adSession)
    else {
      logAnalytics("CYLALIX", AnalyticsCollector.Level.ERROR, "cylalix-bad-adEvents", LinkedHashMap())
      null
    }
    mediaEvents = if (adSession != null)
      cylalixMediaEventsFactory.create(adSession)
    else {
      logAnalytics("CYLALIX", AnalyticsCollector.Level.ERROR, "cylalix-bad-media-events", LinkedHashMap())
      null
    }
    skipDelaySec = cylalixTrackerData.skipDelaySeconds
  }

  /**
   * Each public event is launched as its own coroutine on the shared scope, so these methods
   * return before the event is handled.
   */
  fun onLoaded(skipOffset: Double, automaticImpression: Boolean) {
    coroutineScope.launch(block = LoadedTask(this, skipOffset, automaticImpression, null))
  }

  fun onStart(videoDuration: Double, volume: Float) {
    coroutineScope.launch(block = StartTask(videoDuration, volume, this, null))
  }

  fun onImpression() {
    coroutineScope.launch(block = ImpressionTask(this, null))
  }

  fun onPause() {
    coroutineScope.launch(block = PauseTask(this, null))
  }

  fun onResume() {
    coroutineScope.launch(block = ResumeTask(this, null))
  }

  fun onFirstQuartile() {
    coroutineScope.launch(block = FirstQuartileTask(this, null))
  }

  fun onMidpoint() {
    coroutineScope.launch(block = MidpointTask(this, null))
  }

  fun onThirdQuartile() {
    coroutineScope.launch(block = ThirdQuartileEvent(this, null))
  }

  fun onComplete() {
    coroutineScope.launch(block = CompleteEventTask(this, null))
  }

  fun onPlayerVolumeChange(volume: Float) {
    coroutineScope.launch(block = VolumeChangeTask(this, volume, null))
  }

  fun onError(msg: String) {
    coroutineScope.launch(block = ErrorEventTask(this, msg, null))
  }

  fun onUserInteraction(interactionType: InteractionType) {
    coroutineScope.launch(block = InteractionEvent(this, interactionType, null))
  }

  fun onSkip() {
    coroutineScope.launch(block = SkipTask(this, null))
  }

  fun shutDown() {
    coroutineScope.launch(block = SessionFinish(this, null))
  }

  /**
   * Before start, interactions are queued; during an active session, they are forwarded; after
   * finish, they are dropped with a log.
   */
  private fun processInteractionType(interactionType: InteractionType) {
    when {
      notStarted() -> pendingStates.add(interactionType)
      isSessionActive() -> mediaEvents?.adUserInteraction(interactionType)
      else -> DefaultLogger.d(TAG, "Dropping InteractionType: $interactionType as the ad session is finished")
    }
  }

  private fun handleVolumeChange(newVolume: Float) {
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

  private fun logAdLoadedError() {
    logAnalytics(
      "CYLALIX",
      AnalyticsCollector.Level.ERROR,
      "cylalix-adLoaded-error",
      linkedMapOf("error" to SDKError.SDKErrorCode.MISSING_OMID_AD_EVENTS.rawValue.toString())
    )
  }

  private fun logAdLoadedOk() {
    logAnalytics("CYLALIX", AnalyticsCollector.Level.INFO, "cylalix-adLoaded-ok")
  }

  private fun logImpressionError() {
    logAnalytics(
      "CYLALIX",
      AnalyticsCollector.Level.ERROR,
      "cylalix-impression-error",
      linkedMapOf("error" to SDKError.SDKErrorCode.AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT.rawValue.toString())
    )
  }

  private fun logImpressionOk() {
    logAnalytics("CYLALIX", AnalyticsCollector.Level.INFO, "cylalix-impression-ok", LinkedHashMap())
  }

  private fun logSessionFinish() {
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
