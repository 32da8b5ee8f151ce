/*
 * Has the tracker send a stop-detector message naming this handler's detector; nothing happens
 * when tracker is null.
 */
package com.obleno.dalteren.detector

import com.obleno.dalteren.helper.messages.WearableMessageShakeToWatch
import dalteren.detector.ShakeDetectionHandler

internal suspend fun ShakeDetectionHandler.StopDetectorMessage() {
    tracker?.sendMessage("/stop-detector", null, WearableMessageShakeToWatch(detectorName))
}
