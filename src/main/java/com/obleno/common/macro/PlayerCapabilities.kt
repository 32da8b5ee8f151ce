package com.obleno.common.macro

/**
 * Player capabilities as written in the [PLAYERCAPABILITIES] macro.
 */
enum class PlayerCapabilities(val rawValue: String) {
    SKIP("skip"),
    MUTE("mute"),
    AUTOPLAY("autoplay"),
    MAUTOPLAY("mautoplay"),
    FULLSCREEN("fullscreen")
}
