package com.obleno.dalteren.internal.model

import detector.Detector.DetectionId

/**
 * How an interactive ad listens for the listener's answer: the kind of detector, its params
 * ([ShakeParams], [SpeechParams], [InAppNotificationParams], ...), the notifications to show and
 * the tracking URLs to fire per tracking key (see [com.obleno.dalteren.tracking.DetectionEvent]).
 * Read from the ad's parameters by [helper.MethodAdapter].
 */
data class MethodTypeData(
    val detectionId: DetectionId,
    val params: Any?,
    val notifications: Map<String, InteractiveNotification>? = null,
    val trackingUrls: Map<String, List<String>> = emptyMap()
) {
    /** The name the detector is reported under in analytics: its detection id. */
    val analyticsName: DetectionId
        get() = detectionId
}
