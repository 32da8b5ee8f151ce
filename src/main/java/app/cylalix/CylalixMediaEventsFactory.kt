package app.cylalix

import com.iab.omid.library.adswizz.adsession.media.MediaEvents
import com.iab.omid.library.adswizz.adsession.AdSession as OmidAdSession

/**
 * Builds media-event wrappers from an OMID ad session.
 */
object CylalixMediaEventsFactory {
  fun create(adSession: OmidAdSession): CylalixMediaEvents {
    return CylalixMediaEvents(MediaEvents.createMediaEvents(adSession))
  }

  /**
   * Returns the raw handle, unlike create(), which wraps it.
   */
  fun provideMediaEvents(adSession: OmidAdSession): MediaEvents? {
    return MediaEvents.createMediaEvents(adSession)
  }
}
