package app.omsdk

import com.iab.omid.library.adswizz.adsession.AdEvents
import com.iab.omid.library.adswizz.adsession.AdSession

object OmsdkAdEventsFactory {
    /**
     * Builds a fresh AdEvents for the session on every call.
     */
    fun create(adSession: AdSession): OmsdkAdEvents {
        return OmsdkAdEvents(adEvents = provideAdEvents(adSession))
    }

    fun provideAdEvents(adSession: AdSession): AdEvents {
        return AdEvents.createAdEvents(adSession)
    }
}
