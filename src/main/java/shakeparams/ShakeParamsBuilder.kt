package shakeparams

import shake.ShakeDetectorSettings

/**
 * The shake algorithm's default settings: a shake is acceleration above 13 m/s² in most of the
 * samples of a window between 0.25 s and 0.5 s, read at the game rate (50 Hz).
 */
class ShakeParamsBuilder {
    var accelerationThreshold: Double = 13.0
    var maxWindowSize: Double = 0.5
    var minWindowSize: Double = 0.25
    var minQueueSize: Int = 4
    var accelerometerFrequency: Double = 50.0

    fun build(): ShakeDetectorSettings =
        ShakeDetectorSettings(accelerationThreshold, maxWindowSize, minWindowSize, minQueueSize, accelerometerFrequency)
}
