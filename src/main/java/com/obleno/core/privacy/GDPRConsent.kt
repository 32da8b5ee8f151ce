package com.obleno.core.privacy

/**
 * The listener's GDPR consent, as sent to the ad server.
 */
enum class GDPRConsent(private val value: String) {
    NOT_APPLICABLE("-1"),
    NOT_GRANTED("0"),
    GRANTED("1");

    fun stringValue(): String = value
}
