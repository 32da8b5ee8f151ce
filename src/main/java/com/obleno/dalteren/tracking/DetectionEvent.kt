package com.obleno.dalteren.tracking

/**
 * The tracking keys of interactive ads: a detector's outcome or an action's progress. [value]
 * keys the ad's tracking URLs and notifications.
 */
enum class DetectionEvent(val value: String) {
    DETECTED("detected"),
    NOT_DETECTED("notDetected"),
    NO_SPEECH("noSpeech"),
    ERROR("error"),
    STARTED("started"),
    STOPPED("stopped"),
    PRESENTED("presented"),
    DIALED("dialed"),
    FALLBACK("fallback"),
    FAILED("failed"),
    DOWNLOADED("downloaded")
}
