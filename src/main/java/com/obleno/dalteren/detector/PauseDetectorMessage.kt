/*
 * Has the tracker send a pause-detector message naming this handler's detector; sends nothing when
 * tracker is null.
 */
package com.obleno.dalteren.detector

import com.obleno.dalteren.helper.messages.WearableMessageShakeToWatch
import dalteren.detector.ShakeDetectionHandler

internal suspend fun ShakeDetectionHandler.PauseDetectorMessage() {
    tracker?.sendMessage("/pause-detector", null, WearableMessageShakeToWatch(detectorName))
}
