/*
 * Pairs an optional LegacyConsentManager with ServiceDefaults; the companion's replaceable default
 * config has no provider.
 */
package app.consent2

import app.consent.LegacyConsentManager

import app.consent.ServiceDefaults

class ConsentConfig(val provider: LegacyConsentManager?) : ServiceDefaults() {
    companion object {
        var defaultConfig = ConsentConfig(null)
    }
}
