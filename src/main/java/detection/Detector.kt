package detection

import algorithm.DetectorAlgorithm

/**
 * Receives what a [DetectorAlgorithm] reports: its life cycle, a detection and errors.
 */
interface Detector {
    fun onStart(detectorAlgorithm: DetectorAlgorithm)
    fun onStop(detectorAlgorithm: DetectorAlgorithm)
    fun onPause(detectorAlgorithm: DetectorAlgorithm)
    fun onResume(detectorAlgorithm: DetectorAlgorithm)
    fun onDetected(detectorAlgorithm: DetectorAlgorithm, words: List<String>?)
    fun onError(detectorAlgorithm: DetectorAlgorithm, e: Any)
    fun onCleanup(detectorAlgorithm: DetectorAlgorithm)

    /** Intermediate results (e.g. a speech transcript); detectors that don't use them ignore them. */
    fun onCallback(detectorAlgorithm: DetectorAlgorithm, details: Map<String, Any>) {}
}
