package com.obleno.dalteren.detector2

/**
 * Where a speech detection stands on one device (phone or watch).
 */
enum class DetectionOutcome {
    NOT_FINISHED,
    POSITIVE_OUTCOME,
    NEGATIVE_OUTCOME,
    NO_SPEECH,
    ERROR
}
