/*
 * Has the tracker send a resume-detector message carrying this handler's detector name; with a
 * null tracker nothing is sent.
 */
package com.obleno.dalteren.detector

import com.obleno.dalteren.helper.messages.WearableMessageShakeToWatch
import dalteren.detector.ShakeDetectionHandler

internal suspend fun ShakeDetectionHandler.ResumeDetectorMessage() {
    tracker?.sendMessage("/resume-detector", null, WearableMessageShakeToWatch(detectorName))
}
