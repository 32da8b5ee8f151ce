/*
 * Holds the tuning values handed to the shake window that ShakeDetector builds.
 */
package shake

class ShakeDetectorSettings(
    internal val accelerationThreshold: Double,
    internal val maxWindowSize: Double,
    internal val minWindowSize: Double,
    internal val minQueueSize: Int,
    internal val accelerometerFrequency: Double
)
