package app.consent

import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.consent.ConsentClickEvent

/**
 * Told of each consent event the consent provider raises (initialised, consent complete).
 */
fun interface ConsentEventListener {

    fun consentEventReceived(evt: AIMConsentEvent)

    /** Told which button of the consent notice or preferences was pressed; most listeners ignore it. */
    fun consentClickEventReceived(evt: ConsentClickEvent) {}
}
