/*
 * Tap events from the accelerometer detector come back into this session's callbacks, because init
 * sets the session as the detector's weak listener. Start, stop, pause and resume are forwarded to
 * the DetectorController as log calls. A detection vibrates, reports action 0 and a tracking
 * event, then stops the session. The public start, stop, pause and resume methods each launch a
 * sender coroutine for the watch and then drive the local detector, without waiting for the send.
 */
package taptap

import algorithm.DetectorAlgorithm
import app.ads.player.AppContextHolder
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.dalteren.detector3.PauseDetectorSender
import com.obleno.dalteren.detector3.ResumeDetectorSender
import com.obleno.dalteren.detector3.StartDetectorSender
import com.obleno.dalteren.detector3.StopDetectorSender
import com.obleno.dalteren.internal.model.DetectorParams
import com.obleno.dalteren.internal.model.MethodTypeData
import com.obleno.dalteren.internal.model.TapTapParams
import com.obleno.dalteren.tracking.DetectionEvent
import detection.Detector
import detector.BaseDetector
import interactive.detector.DetectorController
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sensor.tap.AccelerometerTapDetector

/**
 * The tap-tap detector of an interactive ad: two taps on the phone, found by the accelerometer
 * tap algorithm, start the ad's action. The paired watch is told to run its own detector alongside.
 */
internal class DetectorSession(override val methodTypeData: MethodTypeData) : BaseDetector(), Detector {
    /**
     * Set only when the params are DetectorParams, converted with toSecondsTimestamp; any other
     * params leave it null.
     */
    override var initialInactivityTime: Double? =
        (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()
    override var defaultExtendableTime: Double = 10.0
    private val detector = AccelerometerTapDetector(AppContextHolder.context)

    /** The name the watch knows this detector by. */
    val tapTapInfo = "TapTapDetector"

    init {
        detector.listener = WeakReference(this)
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidStart()
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidStop()
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidPause()
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? DetectorController)?.logDidResume()
    }

    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, words: List<String>?) {
        // Vibrates unless the params are TapTapParams with vibrate explicitly false, so missing
        // params or a null flag still vibrate.
        if ((methodTypeData.params as? TapTapParams)?.vibrate != false) vibrateOnce()
        val listener = listener?.get()
        listener?.didDetect(this, ACTION_ID)
        // The elapsed time is scaled by 1000 and truncated, so 2.5 becomes 2500, which is sent as
        // a string.
        val offset = (startTimeLogic.getElapsedTime() * 1000).toLong()
        listener?.detectionTrackingEvents(this, DetectionEvent.DETECTED, mapOf(DETECTION_TIME_OFFSET_IN_MILLIS to offset.toString()))
        // Stopping and resetting after reporting means one session yields a single detection; an
        // error below only resets and does not call stop.
        stop()
        resetState()
    }

    override fun onError(detectorAlgorithm: DetectorAlgorithm, e: Any) {
        val listener = listener?.get()
        listener?.didFail(this, Error(e.toString()))
        listener?.detectionTrackingEvents(this, DetectionEvent.ERROR)
        resetState()
    }

    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        cleanUp()
    }

    override fun start() {
        // The watch message is sent on GlobalScope, so the local detector starts at once and does
        // not wait for the send to finish.
        GlobalScope.launch { StartDetectorSender(this@DetectorSession).send() }
        detector.start()
    }

    override fun stop() {
        GlobalScope.launch { StopDetectorSender(this@DetectorSession).send() }
        detector.stop()
    }

    override fun pause() {
        GlobalScope.launch { PauseDetectorSender(this@DetectorSession).send() }
        detector.pause()
    }

    override fun resume() {
        GlobalScope.launch { ResumeDetectorSender(this@DetectorSession).send() }
        detector.resume()
    }

    companion object {
        const val DETECTION_TIME_OFFSET_IN_MILLIS = "tapTapTimeOffset"
        const val ACTION_ID = 0
    }
}
