package com.obleno.dalteren.detection

/**
 * Where a tap detection window stands: just (re)started, or finished with taps found.
 */
enum class DetectionState {
    INITIALIZED,
    DONE_TRUE
}
