/*
 * Has the tracker send a start-detector message naming this handler's detector; a null tracker
 * means no message.
 */
package com.obleno.dalteren.detector

import com.obleno.dalteren.helper.messages.WearableMessageShakeToWatch
import dalteren.detector.ShakeDetectionHandler

internal suspend fun ShakeDetectionHandler.StartDetectorMessage() {
    tracker?.sendMessage("/start-detector", null, WearableMessageShakeToWatch(detectorName))
}
