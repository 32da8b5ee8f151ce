package app.omsdk

import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.media.InteractionType
import com.iab.omid.library.adswizz.adsession.media.MediaEvents
import com.iab.omid.library.adswizz.adsession.media.PlayerState

/**
 * Wraps an OMID MediaEvents handle; every call logs first and then forwards only if the handle is
 * non-null, so a null handle turns all events into log-only no-ops.
 */
class OmsdkMediaEvents(var mediaEvents: MediaEvents?) {

  init {
    DefaultLogger.d(
      "P:CylalixMediaEvents",
      "CylalixMediaEvents() called with: mediaEvents = [$mediaEvents]"
    )
  }

  fun adUserInteraction(interactionType: InteractionType) {
    DefaultLogger.d(
      "P:CylalixMediaEvents",
      "adUserInteraction() called with: interactionType = [$interactionType]"
    )
    // The safe call makes the event a silent no-op after reset() or when creation yielded null.
    mediaEvents?.adUserInteraction(interactionType)
  }

  fun bufferFinish() {
    DefaultLogger.d("P:CylalixMediaEvents", "bufferFinish() called")
    mediaEvents?.bufferFinish()
  }

  fun bufferStart() {
    DefaultLogger.d("P:CylalixMediaEvents", "bufferStart() called")
    mediaEvents?.bufferStart()
  }

  fun complete() {
    DefaultLogger.d("P:CylalixMediaEvents", "complete() called")
    mediaEvents?.complete()
  }

  fun firstQuartile() {
    DefaultLogger.d("P:CylalixMediaEvents", "firstQuartile() called")
    mediaEvents?.firstQuartile()
  }

  fun midpoint() {
    DefaultLogger.d("P:CylalixMediaEvents", "midpoint() called")
    mediaEvents?.midpoint()
  }

  fun pause() {
    DefaultLogger.d("P:CylalixMediaEvents", "pause() called")
    this.mediaEvents?.pause()
  }

  fun playerStateChange(playerState: PlayerState) {
    DefaultLogger.d(
      "P:CylalixMediaEvents",
      "playerStateChange() called with: playerState = [$playerState]"
    )
    mediaEvents?.playerStateChange(playerState)
  }

  /**
   * Drops the handle without logging; every later event only logs and never reaches OMID, and
   * nothing here restores it.
   */
  fun reset() {
    this.mediaEvents = null
  }

  fun resume() {
    DefaultLogger.d("P:CylalixMediaEvents", "resume() called")
    mediaEvents?.resume()
  }

  fun skipped() {
    DefaultLogger.d("P:CylalixMediaEvents", "skipped() called")
    mediaEvents?.skipped()
  }

  /**
   * Duration and volume are passed through unchanged; no range check is done here.
   */
  fun start(duration: Float, audioPlayerVolume: Float) {
    DefaultLogger.d(
      "P:CylalixMediaEvents",
      "start() called with: duration = [$duration], audioPlayerVolume = [$audioPlayerVolume]"
    )
    mediaEvents?.start(duration, audioPlayerVolume)
  }

  fun thirdQuartile() {
    DefaultLogger.d("P:CylalixMediaEvents", "thirdQuartile() called")
    mediaEvents?.thirdQuartile()
  }

  fun volumeChange(audioPlayerVolume: Float) {
    DefaultLogger.d(
      "P:CylalixMediaEvents",
      "volumeChange() called with: audioPlayerVolume = [$audioPlayerVolume]"
    )
    mediaEvents?.volumeChange(audioPlayerVolume)
  }

  companion object
}
