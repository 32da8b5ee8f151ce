/*
 * Runs speech keyword detection on the phone and, in parallel, on connected watches, then merges
 * both sides into one report to the controller. The constructor derives language, listening
 * duration and keyword lists from the params and builds a SpeechRecognitionController that calls
 * back into this object. Watch results arrive through a message listener that start registers and
 * onCleanup removes. Phone and watch each record a DetectionOutcome, reportOutcome combines the
 * two, and hasReported keeps a result from being reported twice. Each of start, pause, resume and
 * stop launches a watch message and a local detector action as two independent coroutines, with no
 * ordering between them.
 */
package core.defaults

import algorithm.DetectorAlgorithm
import android.speech.SpeechRecognizer
import app.ads.player.AppContextHolder
import detection.Detector
import com.ad.core.utils.common.extension.clampedBetween
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.common.log.LogType
import com.obleno.dalteren.detector2.DetectionOutcome
import com.obleno.dalteren.detector2.PauseDetectorAction
import com.obleno.dalteren.detector2.ResumeDetectorAction
import com.obleno.dalteren.detector2.SendPauseToWatch
import com.obleno.dalteren.detector2.SendResumeToWatch
import com.obleno.dalteren.detector2.SendStartToWatch
import com.obleno.dalteren.detector2.SendStopToWatch
import com.obleno.dalteren.detector2.StartDetectorAction
import com.obleno.dalteren.detector2.StopDetectorAction
import com.obleno.dalteren.helper.messages.WearableMessageSpeechFromWatch
import com.obleno.dalteren.internal.model.DetectorParams
import com.obleno.dalteren.internal.model.MethodTypeData
import com.obleno.dalteren.internal.model.SpeechParams
import com.obleno.dalteren.tracking.DetectionEvent
import concurrency.CoroutineDispatchers
import interactive.detector.DetectorController
import detector.BaseDetector
import app.interactivity.InteractivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import logging.Logger
import parcel.WearableMarshaller
import speech.SpeechRecognitionController
import wearable.MessageClients
import wearable.WearMessageListener

/**
 * Receives recognition callbacks (onDetected, onError, onStart and the rest) from the
 * SpeechRecognitionController and exposes the start/pause/resume/stop lifecycle; params are read
 * as SpeechParams, and DetectorParams is used only as a fallback for the inactivity time.
 */
internal class SpeechDetector(override val methodTypeData: MethodTypeData) : BaseDetector(), Detector {
    internal val detectorTag = "SpeechDetector"
    private var initialInactivityTimeIntern: Double? = null

    // Handles detection results and errors sent back from a paired watch
    internal var watchMessageListener: WearMessageListener = WearMessageListener { messageEvent ->
        val unmarshalledData = WearableMarshaller.unmarshall(
            messageEvent.data,
            WearableMessageSpeechFromWatch.CREATOR
        )
        val sender = unmarshalledData.sender
        val errorCode = unmarshalledData.errorCode
        // Messages from any other sender on the same message client return here, so only replies
        // carrying this tag change the watch outcome.
        if (sender != detectorTag) {
            return@WearMessageListener
        }
        // Only these two paths are handled and any other path is ignored; watch results pass the
        // extra pair so tracking data can tell them apart from phone results.
        when (messageEvent.path) {
            "/did-detect" -> {
                matchKeywords(
                    unmarshalledData.keywords,
                    false,
                    "aw_0_awz.wsdk" to "1"
                )
            }

            "/on-error" -> {
                // Watch error codes 6 and 7 are treated as no speech and left to reportOutcome to
                // combine with the phone side; any other code goes straight to reportError.
                if (listOf(6, 7).contains(errorCode)) {
                    hasDetectedAnythingOnWear = DetectionOutcome.NO_SPEECH
                    reportOutcome()
                } else {
                    hasDetectedAnythingOnWear = DetectionOutcome.ERROR
                    reportError(
                        errorCode,
                        "aw_0_awz.wsdk" to "1"
                    )
                }
            }
        }
    }
    /**
     * Maps an action id to its trigger words: the single keyword list sits under ACTION_ID, and
     * multipleKeywords entries sit under their own index.
     */
    private val keywords: MutableMap<Int, List<String>> = mutableMapOf()
    override var initialInactivityTime: Double?
        get() = initialInactivityTimeIntern
        set(value) {
            initialInactivityTimeIntern = value
        }
    internal val language: String
    /**
     * Left as var because the init block assigns it twice, first the base listening time and then
     * the clamped total.
     */
    internal var duration: Long
    internal val variableListeningTime: Boolean
    /**
     * Only set in variable-listening mode; in fixed mode the silence value is folded into duration
     * instead.
     */
    internal val silenceDurationToStop: Long?
    internal val speechAlgorithm: SpeechRecognitionController
    /**
     * Both sides start as NOT_FINISHED, which reportOutcome never matches, so a result waits until
     * the other side has reported.
     */
    internal var hasDetectedAnythingOnPhone: DetectionOutcome = DetectionOutcome.NOT_FINISHED
    internal var hasDetectedAnythingOnWear: DetectionOutcome = DetectionOutcome.NOT_FINISHED
    /**
     * Set by the first detection or non-detection, and by reportOutcome after a timeout report, so
     * later results on either side are dropped.
     */
    internal var hasReported: Boolean = false

    override var defaultExtendableTime: Double = 0.0

    init {
        val speechParams = (methodTypeData.params as? SpeechParams)
        // A SpeechParams value wins; otherwise the DetectorParams value is used, and the time is
        // null if neither is present.
        initialInactivityTime = when (speechParams?.initialInactivityTimeMillis) {
            null -> (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()
            else -> speechParams?.initialInactivityTimeMillis?.toSecondsTimestamp()
        }

        // Turns locale-style tags such as "de_DE" into "de-DE"; without params the language is
        // "en-US".
        language = speechParams?.language?.replace("_", "-") ?: "en-US"
        // Without params this uses defaultExtendableTime, which is still 0.0 here; a negative
        // durationMillis stands for the maximum of 3600000.
        val defaultListeningTime = when {
            speechParams == null -> defaultExtendableTime.toMillisecondsTimestamp()
            speechParams.durationMillis < 0L -> DURATION_MAX
            else -> speechParams.durationMillis
        }
        variableListeningTime = speechParams?.variableListeningTime ?: false
        // Variable mode also sets the inherited detectDuration from config and keeps
        // silenceDurationToStop for the controller; fixed mode uses the silence value as the base,
        // or DURATION_MAX when it is absent.
        duration = if (variableListeningTime) {
            detectDuration = InteractivityManager.configDalteRen.defaultDetectDuration
            silenceDurationToStop = speechParams?.silenceDurationToStop
            InteractivityManager.configDalteRen.defaultDetectDuration.toMillisecondsTimestamp()
        } else {
            silenceDurationToStop = null
            speechParams?.silenceDurationToStop ?: DURATION_MAX
        }
        // Example in fixed mode: silence 2000 plus durationMillis 5000 gives 7000, inside the
        // bounds, while a missing silence value gives 3600000 + 5000, which is then passed through
        // clampedBetween(DURATION_MIN, DURATION_MAX).
        duration = (duration + defaultListeningTime).clampedBetween(DURATION_MIN, DURATION_MAX)

        speechAlgorithm = SpeechRecognitionController(
            AppContextHolder.context, language, duration, silenceDurationToStop, variableListeningTime,InteractivityManager.configDalteRen.preferOffline
        )
        // Held weakly, so the controller's callbacks reach this detector only while it is still
        // referenced elsewhere.
        speechAlgorithm.listener = WeakReference(this)

        speechParams?.keywords?.let { keywords[ACTION_ID] = it }
        // These run after the single list, so a multipleKeywords entry with index 0 replaces it,
        // and for duplicate indexes the last entry wins.
        speechParams?.multipleKeywords?.forEach {
            keywords[it.index] = it.keywords
        }
    }

    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        // Unregisters from watch messages before the shared cleanup, so late watch replies can no
        // longer change state.
        AppContextHolder.context?.let { MessageClients.getMessageClient(it).removeListener(watchMessageListener) }
        cleanUp()
    }

    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, words: List<String>?) {
        matchKeywords(words, true, null)
    }

    override fun onError(detectorAlgorithm: DetectorAlgorithm, e: Any) {
        // Any error that is not an Int becomes -1, which reportError turns into "Unknown error".
        val errorCode = (e as? Int) ?: -1

        // No match and speech timeout count as no speech and wait for reportOutcome; any other
        // code is reported at once as an error.
        if (listOf(SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT).contains(errorCode)) {
            hasDetectedAnythingOnPhone = DetectionOutcome.NO_SPEECH
            reportOutcome()
        } else {
            hasDetectedAnythingOnPhone = DetectionOutcome.ERROR
            reportError(errorCode, null)
        }
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidPause()
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidResume()
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidStart()
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidStop()
    }

    override fun pause() {
        GlobalScope.launch { SendPauseToWatch(this@SpeechDetector).run() }
        CoroutineScope(CoroutineDispatchers.dispatcher).launch { PauseDetectorAction(this@SpeechDetector).run() }
    }

    override fun resume() {
        GlobalScope.launch { SendResumeToWatch(this@SpeechDetector).run() }
        CoroutineScope(CoroutineDispatchers.dispatcher).launch { ResumeDetectorAction(this@SpeechDetector).run() }
    }

    override fun start() {
        // The listener is added synchronously, before the watch is told to start, so replies sent
        // in response to the start message can be received.
        AppContextHolder.context?.let { MessageClients.getMessageClient(it).addListener(watchMessageListener) }
        GlobalScope.launch { SendStartToWatch(this@SpeechDetector).run() }
        CoroutineScope(CoroutineDispatchers.dispatcher).launch { StartDetectorAction(this@SpeechDetector).run() }
    }

    override fun stop() {
        GlobalScope.launch { SendStopToWatch(this@SpeechDetector).run() }
        CoroutineScope(CoroutineDispatchers.dispatcher).launch { StopDetectorAction(this@SpeechDetector).run() }
    }

    companion object {
        const val ACTION_ID = 0
        const val DURATION_MAX = 3600000L
        const val DURATION_MIN = 0L
        internal const val DETECTION_KEYWORD: String = "aw_${ACTION_ID}_awz.triggerKeyword"
    }

    internal fun reportOutcome() {
        // With any connected wearable, a report is only made for the four combinations of
        // NEGATIVE_OUTCOME and NO_SPEECH; if either side is still unfinished or has ERROR, nothing
        // happens yet.
        if (connectedWearables?.count() ?: 0 > 0) {
            if (hasDetectedAnythingOnPhone == DetectionOutcome.NEGATIVE_OUTCOME && hasDetectedAnythingOnWear == DetectionOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected(null)
            }
            if (hasDetectedAnythingOnPhone == DetectionOutcome.NEGATIVE_OUTCOME && hasDetectedAnythingOnWear == DetectionOutcome.NO_SPEECH) {
                reportNotDetected(null)
            }
            if (hasDetectedAnythingOnPhone == DetectionOutcome.NO_SPEECH && hasDetectedAnythingOnWear == DetectionOutcome.NEGATIVE_OUTCOME) {
                reportNotDetected("aw_0_awz.wsdk" to "1")
            }
            // reportError doesn't set hasReported, so both calls go through, one plain and one
            // tagged as coming from the watch, before the flag is set here.
            if (hasDetectedAnythingOnPhone == DetectionOutcome.NO_SPEECH && hasDetectedAnythingOnWear == DetectionOutcome.NO_SPEECH && !hasReported) {
                reportError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, null)
                reportError(
                    SpeechRecognizer.ERROR_SPEECH_TIMEOUT,
                    "aw_0_awz.wsdk" to "1"
                )
                hasReported = true
            }
        } else {
            // Without wearables only the phone outcome decides, and a timeout error is reported at
            // most once.
            if (hasDetectedAnythingOnPhone == DetectionOutcome.NEGATIVE_OUTCOME) {
                this.reportNotDetected(null)
            }
            if (hasDetectedAnythingOnPhone == DetectionOutcome.NO_SPEECH && !hasReported) {
                reportError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, null)
                hasReported = true
            }
        }
    }

    internal fun matchKeywords(
        spokenWords: List<String>?,
        onPhone: Boolean,
        appVersionData: Pair<String, String>?
    ) {
        Logger.log(LogType.d, "SpeechDetector", "keywords $keywords")
        // Matching compares whole words while ignoring case: "YES" matches "yes" but "yes please"
        // doesn't. The order is spoken words, then map entries, then target words, and the first
        // hit wins.
        spokenWords?.forEach { spokenWord ->
            keywords.forEach { (actionId, targetWords) ->
                targetWords.forEach { targetWord ->
                    if (spokenWord.equals(targetWord, true)) {
                        if (onPhone) {
                            hasDetectedAnythingOnPhone = DetectionOutcome.POSITIVE_OUTCOME
                        } else {
                            hasDetectedAnythingOnWear = DetectionOutcome.POSITIVE_OUTCOME
                        }
                        // The outcome is still recorded, but once anything has been reported a
                        // later match triggers no callbacks.
                        if (hasReported) {
                            return
                        }
                        hasReported = true
                        // A null vibrateOnDetect counts as enabled; only an explicit false skips
                        // the vibration.
                        if ((methodTypeData.params as? SpeechParams)?.vibrateOnDetect != false) {
                            vibrateOnce()
                        }
                        (listener?.get() as? DetectorController)?.didDetect(this, actionId)
                        // The tracking key is built from ACTION_ID, and the matched target word,
                        // not the spoken form, is recorded.
                        val detectionData = mutableMapOf(DETECTION_KEYWORD to targetWord)
                        appVersionData?.let {
                            detectionData.put(it.first, it.second)
                        }
                        (listener?.get() as? DetectorController)?.detectionTrackingEvents(
                            this,
                            DetectionEvent.DETECTED,
                            detectionData,
                            actionId
                        )
                        resetState()
                        // This is a non-local return out of all three forEach loops, so a match
                        // skips the negative outcome and reportOutcome below.
                        return
                    }
                }
            }
        }

        // A null or empty word list, or one with no match, ends here as a negative outcome for the
        // side that sent it.
        if (onPhone) {
            hasDetectedAnythingOnPhone = DetectionOutcome.NEGATIVE_OUTCOME
        } else {
            hasDetectedAnythingOnWear = DetectionOutcome.NEGATIVE_OUTCOME
        }

        reportOutcome()
    }

    internal fun reportNotDetected(appVersionData: Pair<String, String>?) {
        // Only the first non-detection gets through; it also blocks any later detection or error
        // report.
        if (hasReported) {
            return
        } else {
            hasReported = true
        }
        listener?.get()?.let { detector ->
            (detector as? DetectorController)?.skipAdOnSpeech()
            (detector as? DetectorController)?.logDidNotDetect()
        }

        // The tracking data is null when no pair is given, otherwise a single-entry map holding
        // that pair.
        listener?.get()?.detectionTrackingEvents(
            this@SpeechDetector,
            DetectionEvent.NOT_DETECTED,
            appVersionData?.let {
                mutableMapOf(it)
            }
        )
        resetState()
    }

    internal fun reportError(errorCode: Int, appVersionData: Pair<String, String>?) {
        // This early return depends on hasReported, which this method never sets; callers decide
        // whether a later report is still allowed.
        if (hasReported) {
            return
        }
        // Timeout and no-match map to NO_SPEECH; every other code, including -1, maps to ERROR.
        val detectionEvent = when (errorCode) {
            in listOf(
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT,
                SpeechRecognizer.ERROR_NO_MATCH
            ) -> DetectionEvent.NO_SPEECH

            else -> DetectionEvent.ERROR
        }

        // The -1 used for non-Int errors gets a generic message; every other code keeps its number
        // in the text.
        val errorStringValue =
            if (errorCode == -1) "Unknown error" else "SpeechRecognizer error number $errorCode"
        (listener?.get() as? DetectorController)?.didFail(this, Error(errorStringValue))
        listener?.get()?.detectionTrackingEvents(
            this,
            detectionEvent,
            appVersionData?.let { mutableMapOf(it) }
        )
        resetState()
    }
}
