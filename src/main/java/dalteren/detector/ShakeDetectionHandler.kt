/*
 * Adapts a ShakeDetector to the Detector contract and also accepts shake results relayed from a
 * paired watch. Each of start, stop, pause and resume toggles the watch message listener, launches
 * a coroutine that creates the matching detector message object, and then drives the local
 * detector. The shake algorithm reports back through the on* callbacks via the weak reference set
 * in init. Local and watch results both end in notifyDetected or notifyError, which report to the
 * weakly held listener and reset state. notifyDetected also stops the handler, so each detection
 * ends the run.
 */
package dalteren.detector

import algorithm.DetectorAlgorithm
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.dalteren.detector.PauseDetectorMessage
import com.obleno.dalteren.detector.ResumeDetectorMessage
import com.obleno.dalteren.detector.StartDetectorMessage
import com.obleno.dalteren.detector.StopDetectorMessage
import com.obleno.dalteren.helper.messages.WearableMessageShakeFromWatch
import com.obleno.dalteren.internal.model.DetectorParams
import com.obleno.dalteren.internal.model.MethodTypeData
import com.obleno.dalteren.internal.model.ShakeParams
import com.obleno.dalteren.tracking.DetectionEvent
import detection.Detector
import detector.BaseDetector
import interactive.detector.DetectorController
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import parcel.WearableMarshaller
import app.ads.player.AppContextHolder
import shake.ShakeDetector
import shake.ShakeDetectorSettings
import wearable.MessageClients
import wearable.WearMessageEvent
import wearable.WearMessageListener

internal class ShakeDetectionHandler(methodTypeData: MethodTypeData, shakeDetectorSettings: ShakeDetectorSettings) :
    BaseDetector(), Detector {
    override val methodTypeData: MethodTypeData = methodTypeData
    /**
     * Null unless the params are DetectorParams with a non-null initialInactivityTimeInMillis;
     * otherwise it is that value passed through toSecondsTimestamp, as a Double.
     */
    override var initialInactivityTime: Double? =
        (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()?.toDouble()
    override var defaultExtendableTime: Double = 10.0
    private val detector = ShakeDetector(shakeDetectorSettings, AppContextHolder.context)

    /**
     * Watch messages are handled only when their detectorName equals this value.
     */
    val detectorName = "ShakeDetector"

    /**
     * The log calls in these callbacks run only when the listener is a DetectorController; other
     * listener types get nothing.
     */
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

    /**
     * distTags are ignored, so a local detection adds no extra tracking property.
     */
    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, distTags: List<String>?) {
        notifyDetected(null)
    }

    override fun onError(detectorAlgorithm: DetectorAlgorithm, e: Any) {
        // Only String errors are reported; an error of any other type goes no further.
        val error = e as? String?
        error?.let { notifyError(it, null) }
    }

    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        // The watch listener is removed before the base cleanup runs.
        AppContextHolder.context?.let { MessageClients.getMessageClient(it).removeListener(watchMessageListener) }
        cleanUp()
    }

    override fun start() {
        // When the context is null, no watch listener is attached, but the local detector still
        // starts.
        AppContextHolder.context?.let { MessageClients.getMessageClient(it).addListener(watchMessageListener) }
        // The message object is created asynchronously, so this may run after detector.start().
        GlobalScope.launch {
            StartDetectorMessage()
        }
        detector.start()
    }

    override fun stop() {
        AppContextHolder.context?.let { MessageClients.getMessageClient(it).removeListener(watchMessageListener) }
        GlobalScope.launch {
            StopDetectorMessage()
        }
        detector.stop()
    }

    override fun pause() {
        // While paused, the watch listener is detached, so watch results are not received until
        // resume adds it back.
        AppContextHolder.context?.let { MessageClients.getMessageClient(it).removeListener(watchMessageListener) }
        GlobalScope.launch {
            PauseDetectorMessage()
        }
        detector.pause()
    }

    override fun resume() {
        AppContextHolder.context?.let { MessageClients.getMessageClient(it).addListener(watchMessageListener) }
        GlobalScope.launch {
            ResumeDetectorMessage()
        }
        detector.resume()
    }

    fun notifyDetected(additionalEventListeners: Pair<String, String>?) {
        val shakeParameters = methodTypeData.params as? ShakeParams
        // Vibration defaults to on when the params are not ShakeParams or vibrate is null.
        val isVibrationEnabled = shakeParameters?.vibrate ?: true
        if (isVibrationEnabled) vibrateOnce()

        val listener = this.listener?.get()
        listener?.didDetect(this, ACTION_ID)
        // Elapsed time times 1000, truncated; for example, 2.5 becomes 2500.
        val detectionOffset = (startTimeLogic.getElapsedTime() * 1000).toLong()

        val defaultProperties = mutableMapOf(DETECTION_TIME_OFFSET_IN_MILLIS to detectionOffset.toString())
        // An extra pair whose key matches the offset key would overwrite it; watch detections add
        // ("aw_0_awz.wsdk", "1").
        additionalEventListeners?.let {
            defaultProperties[it.first] = it.second
        }

        listener?.detectionTrackingEvents(this, DetectionEvent.DETECTED, defaultProperties)

        // Calling stop here detaches the watch listener and stops the detector, so a detection is
        // reported once per run.
        stop()
        resetState()
    }

    fun notifyError(message: String, additionalEventListeners: Pair<String, String>?) {
        // When there is no extra pair, the error event is sent with a null property map.
        val defaultProperties = additionalEventListeners?.let { mutableMapOf(it) }
        val listener = this.listener?.get()
        listener?.didFail(this, Error(message))
        listener?.detectionTrackingEvents(this, DetectionEvent.ERROR, defaultProperties)
        resetState()
    }

    // Handles detection results and errors forwarded from a paired watch.
    var watchMessageListener: WearMessageListener =
        WearMessageListener { messageEvent: WearMessageEvent ->
            val messageData =
                WearableMarshaller.unmarshall(messageEvent.data, WearableMessageShakeFromWatch.CREATOR)

            // Messages from other detectors are dropped, and so are paths other than the two
            // below.
            if (messageData.detectorName == detectorName) {
                when (messageEvent.path) {
                    "/did-detect" -> notifyDetected(Pair("aw_0_awz.wsdk", "1"))
                    "/on-error" -> notifyError(messageData.message ?: "Unknown Error", Pair("aw_0_awz.wsdk", "1"))
                }
            }
        }

    init {
        // The shake algorithm reports its callbacks back to this handler.
        detector.listener = WeakReference(this)
    }

    companion object {
        /**
         * The tracking property key that carries the detection offset in milliseconds.
         */
        const val DETECTION_TIME_OFFSET_IN_MILLIS = "shakeTimeOffset"
        /**
         * The action id passed to didDetect.
         */
        const val ACTION_ID = 0
    }
}
