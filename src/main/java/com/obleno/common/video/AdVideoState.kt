package com.obleno.common.video

/**
 * How a video ad is shown.
 */
enum class AdVideoState {
    MINIMIZED,
    COLLAPSED,
    NORMAL,
    EXPANDED,
    FULLSCREEN
}
