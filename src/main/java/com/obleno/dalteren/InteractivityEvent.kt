package com.obleno.dalteren

/**
 * What an interactive ad's action asks of the ad playing it, and what the app's interactivity
 * listener is told.
 */
enum class InteractivityEvent {
    AD_WILL_BE_SKIPPED,
    SKIP_AD,
    EXTEND_AD
}
