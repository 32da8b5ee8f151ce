package interactive.detection.direct

/**
 * A detector whose ad's action starts without a listener's answer, with that action at index 0.
 */
interface DirectActionDetector
