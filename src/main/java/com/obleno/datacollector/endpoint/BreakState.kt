package com.obleno.datacollector.endpoint

/** Whether a polling collector polls during an ad break or between them; each has its interval. */
enum class BreakState {
    INSIDE_AD_BREAK,
    OUTSIDE_AD_BREAK
}
