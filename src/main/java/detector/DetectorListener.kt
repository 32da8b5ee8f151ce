/*
 * Callback contract through which a detector reports detections, lifecycle changes, failures and
 * tracking events. BaseDetector keeps it behind a weak reference and calls didFinish from cleanUp.
 */
package detector

import com.obleno.dalteren.tracking.DetectionEvent

interface DetectorListener {
    fun didDetect(detector: Detector, arrayIndex: Int)
    fun didNotDetect(detector: Detector)
    fun didStart(detector: Detector)
    fun didPause(detector: Detector)
    fun didResume(detector: Detector)
    fun didStop(detector: Detector)
    fun didFail(detector: Detector, error: Error)
    fun didFinish(detector: Detector)
    fun detectionTrackingEvents(
        detector: Detector,
        event: DetectionEvent,
        decorators: Map<String, String>? = null,
        arrayIndex: Int? = null
    )
}
