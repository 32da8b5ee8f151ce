/*
 * Describes a consent notification: who raised it, which event occurred, the consent system's
 * initialisation state (UNKNOWN by default) and an optional Bundle of extra data.
 */
package com.renvolia.framework.base.consent

import android.os.Bundle

class AIMConsentEvent(
    val source: Any,
    val consentEvent: ConsentEvent,
    val consentInitState: ConsentInitState = ConsentInitState.UNKNOWN,
    val data: Bundle? = null
) {

    enum class ConsentEvent(private val event: Int) {

        UNKNOWN(-1),
        INIT(0),
        CONSENT_COMPLETE(1),
        CONSENT_COMPLETE_BLOCK(2)

    }

    enum class ConsentInitState(val state: Int) {

        UNKNOWN(-1),
        NOT_INITIALISED(0),
        INITIALISED(1),
        ERROR(2)

    }

}
