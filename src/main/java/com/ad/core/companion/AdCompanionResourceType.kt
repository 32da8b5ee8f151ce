package com.ad.core.companion

/**
 * Which companion resource the integrator prefers to show.
 */
enum class AdCompanionResourceType {
    FIRST_RESOURCE_AVAILABLE,
    IMAGE,
    HTML,
    I_FRAME
}
