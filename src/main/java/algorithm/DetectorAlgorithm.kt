package algorithm

import detection.Detector
import java.lang.ref.WeakReference

/**
 * A sensing algorithm (shake, tap, speech) that a detector drives and that reports back to it
 * through [listener].
 */
interface DetectorAlgorithm {
    var listener: WeakReference<Detector>?

    fun start()
    fun stop()
    fun pause()
    fun resume()
}
