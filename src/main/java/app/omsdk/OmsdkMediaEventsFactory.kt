package app.omsdk

import com.iab.omid.library.adswizz.adsession.media.MediaEvents
import com.iab.omid.library.adswizz.adsession.AdSession as OmidAdSession

/**
 * Builds media-event wrappers from an OMID ad session.
 */
object OmsdkMediaEventsFactory {
  fun create(adSession: OmidAdSession): OmsdkMediaEvents {
    return OmsdkMediaEvents(MediaEvents.createMediaEvents(adSession))
  }

  /**
   * Returns the raw handle, unlike create(), which wraps it.
   */
  fun provideMediaEvents(adSession: OmidAdSession): MediaEvents? {
    return MediaEvents.createMediaEvents(adSession)
  }
}
