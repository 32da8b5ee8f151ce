package com.obleno.common.macro

/**
 * Player states as written in the [PLAYERSTATE] macro.
 */
enum class PlayerState(val rawValue: String) {
    MUTED("muted"),
    AUTOPLAYED("autoplayed"),
    FULLSCREEN("fullscreen"),
    FOREGROUND("foreground"),
    BACKGROUND("background")
}
