/*
 * Stores the tracker's connected wearables (null without a tracker), marks them obtained, then
 * re-evaluates detection.
 */
package com.obleno.dalteren.wearable

import detector.BaseDetector

internal suspend fun BaseDetector.FetchConnectedWearables() {
    connectedWearables = tracker?.getConnectedWearables()
    hasObtainedConnectedWearables = true
    updateDetecting()
}
