package com.ad.core.macro

/**
 * VAST versions as numbered in the [VASTVERSIONS] macro.
 */
enum class VASTVersion(val rawValue: Int) {
    VAST_1(1),
    VAST_2(2),
    VAST_3(3),
    VAST_2_WRAPPER(5),
    VAST_3_WRAPPER(6),
    VAST_4(7),
    VAST_4_WRAPPER(8),
    VAST_4_1(11),
    VAST_4_1_WRAPPER(12),
    VAST_4_2(13),
    VAST_4_2_WRAPPER(14)
}
