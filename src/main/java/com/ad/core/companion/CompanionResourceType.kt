package com.ad.core.companion

/**
 * The kind of resource a selected companion is shown from.
 */
enum class CompanionResourceType {
    STATIC,
    HTML,
    IFRAME
}
