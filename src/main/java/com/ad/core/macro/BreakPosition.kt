package com.ad.core.macro

/**
 * Values of the [BREAKPOSITION] macro.
 */
enum class BreakPosition(val rawValue: Int) {
    PREROLL(1),
    MIDROLL(2),
    POSTROLL(3),
    STANDALONE(4)
}
