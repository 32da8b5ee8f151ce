package app.consent

import com.renvolia.framework.base.consent.AIMConsentEvent

/**
 * Told of each consent event the consent provider raises (notice shown, consent given or changed).
 */
fun interface ConsentEventListener {

    fun consentEventReceived(evt: AIMConsentEvent)
}
