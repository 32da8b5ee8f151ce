/*
 * Turns player events and service changes into podcast and Triton ad lifecycle calls on one
 * listener. init registers this object with the player. onServiceChanged resets isComplete and
 * signals a podcast start. The first COMPLETE event after that signals a podcast finish or an ad
 * finish, depending on the type of the current service.
 */
package ie.dalmetix.core.model.triton

import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.podcasts.PodcastItem
import app.logging.AppLogger
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.PlayerEventListener
import app.media.ServiceChangeListener

object PlayerAdMonitor : PlayerEventListener, ServiceChangeListener {

  var player: Player? = null
  var adMonitorListener: AdMonitorListener? = null

  fun init(player: Player) {
    this.player = player
    this.player?.addPlayerEventListener(this)
    this.player?.addServiceChangeListener(this)
  }

  /**
   * Replaces any earlier listener, so only one is notified.
   */
  fun addAdMonitorListener(adMonitorListener: AdMonitorListener) {
    this.adMonitorListener = adMonitorListener
  }

  var isComplete: Boolean = false

  override fun playerEventReceived(evt: AIMPlayerEvent) {
    val playerEvent = evt.event
    AppLogger.d("PlayerAdMonitor: ${playerEvent.name}")
    // Events that arrive before init are ignored.
    if (player == null) return
    val service = Player.currentService
    if (service != null) {
      // Only report the first completion until the service changes again
      if (playerEvent == AIMPlayerEvent.PlayerEvent.COMPLETE && !isComplete) {
        isComplete = true
        if (service is PodcastItem) {
          adMonitorListener?.serviceFinished(service)
        }
        if (service is TritonAudio) {
          adMonitorListener?.adFinished(service)
        }
      }
    }
  }

  override fun onServiceChanged(service: MediaService?) {
    // Re-arms completion reporting for every new service, even a null or non-podcast one.
    isComplete = false
    if (service is PodcastItem) {
      adMonitorListener?.serviceStarted(service)
    }
  }

  override fun onSourceChanged(
    source: MediaPlayer2?
  ) {
  }
}
