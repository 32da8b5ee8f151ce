package app.cylalix

import com.iab.omid.library.adswizz.adsession.AdEvents
import com.iab.omid.library.adswizz.adsession.AdSession

object CylalixAdEventsFactory {
    /**
     * Builds a fresh AdEvents for the session on every call.
     */
    fun create(adSession: AdSession): CylalixAdEvents {
        return CylalixAdEvents(adEvents = provideAdEvents(adSession))
    }

    fun provideAdEvents(adSession: AdSession): AdEvents {
        return AdEvents.createAdEvents(adSession)
    }
}
