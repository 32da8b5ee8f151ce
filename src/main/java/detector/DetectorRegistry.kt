/*
 * Keeps at most one started detector of each kind: shake, in-app notification, speech and tap-tap.
 * BaseDetector.updateDetecting calls notifyDetectorStart before start() and notifyDetectorFinish
 * before stop(). The current* properties read and write the same slots.
 */
package detector

import core.defaults.SpeechDetector
import notification.InAppNotificationDetector
import taptap.DetectorSession
import dalteren.detector.ShakeDetectionHandler

internal object DetectorRegistry {
    private var shakeDetector: ShakeDetectionHandler? = null
    private var inAppNotificationDetector: InAppNotificationDetector? = null
    private var speechDetector: SpeechDetector? = null
    private var tapTapDetector: DetectorSession? = null

    internal var currentShakeDetector: ShakeDetectionHandler?
        set(value) { shakeDetector = value }
        get() { return shakeDetector }

    internal var currentInAppNotificationDetector: InAppNotificationDetector?
        set(value) { inAppNotificationDetector = value }
        get() { return inAppNotificationDetector }

    internal var currentSpeechDetector: SpeechDetector?
        set(value) { speechDetector = value }
        get() { return speechDetector }

    internal var currentTapTapDetector: DetectorSession?
        set(value) { tapTapDetector = value }
        get() { return tapTapDetector }

    /**
     * A different detector of the same kind replaces the old one. Calling finish() on the old one
     * runs its resetState, which can clear the slot through notifyDetectorFinish. cleanUp then
     * sends didFinish, and the new detector takes the slot. Starting the same instance again
     * changes nothing.
     */
    fun notifyDetectorStart(detector: BaseDetector) {
        when (detector) {
            is ShakeDetectionHandler -> {
                if (shakeDetector != detector) {
                    shakeDetector?.finish()
                    shakeDetector?.cleanUp()
                    shakeDetector = detector
                }
            }
            is InAppNotificationDetector -> {
                if (inAppNotificationDetector != detector) {
                    inAppNotificationDetector?.finish()
                    inAppNotificationDetector?.cleanUp()
                    inAppNotificationDetector = detector
                }
            }
            is SpeechDetector -> {
                if (speechDetector != detector) {
                    speechDetector?.finish()
                    speechDetector?.cleanUp()
                    speechDetector = detector
                }
            }
            is DetectorSession -> {
                if (tapTapDetector != detector) {
                    tapTapDetector?.finish()
                    tapTapDetector?.cleanUp()
                    tapTapDetector = detector
                }
            }
        }
    }

    /**
     * Clears a slot only while it still holds this detector, so a replaced detector finishing late
     * cannot remove its successor.
     */
    fun notifyDetectorFinish(detector: BaseDetector) {
        when (detector) {
            is ShakeDetectionHandler -> {
                if (shakeDetector == detector) shakeDetector = null
            }
            is InAppNotificationDetector -> {
                if (inAppNotificationDetector == detector) inAppNotificationDetector = null
            }
            is SpeechDetector -> {
                if (speechDetector == detector) speechDetector = null
            }
            is DetectorSession -> {
                if (tapTapDetector == detector) tapTapDetector = null
            }
        }
    }

    /**
     * Drops every reference without finishing or notifying any detector.
     */
    internal fun cleanup() {
        shakeDetector = null
        inAppNotificationDetector = null
        speechDetector = null
        tapTapDetector = null
    }
}
