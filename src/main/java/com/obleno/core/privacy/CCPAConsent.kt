package com.obleno.core.privacy

/**
 * One answer of the US privacy (CCPA) string: yes, no, or not applicable.
 */
enum class CCPAConsent(val rawValue: String) {
    YES("Y"),
    NO("N"),
    NOT_APPLICABLE("-")
}
