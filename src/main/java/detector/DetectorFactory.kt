/*
 * Maps a method's detectionId to a newly built detector, and returns null for any id it does not
 * handle. The shake case also builds its parameters from a default ShakeParamsBuilder.
 */
package detector

import shakeparams.ShakeParamsBuilder
import detector.Detector.DetectionId
import com.obleno.dalteren.internal.model.MethodTypeData
import core.defaults.SpeechDetector
import notification.InAppNotificationDetector
import taptap.DetectorSession
import dalteren.detector.ShakeDetectionHandler

internal class DetectorFactory() {

    fun build(method: MethodTypeData): Detector? {
        return when (method.detectionId) {
            DetectionId.TAP_TAP -> DetectorSession(method)
            DetectionId.SPEECH -> SpeechDetector(method)
            DetectionId.SHAKE -> {
                val shakeParams = ShakeParamsBuilder().build()
                ShakeDetectionHandler(method, shakeParams)
            }
            DetectionId.IN_APP_NOTIFICATION ->  InAppNotificationDetector(method)
            else -> null
        }
    }
}
