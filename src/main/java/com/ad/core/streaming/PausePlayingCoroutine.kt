/*
 * Pauses a delayed callback on the controller: only when the controller is not paused and its
 * policy buffers while paused, the queued runnable is cancelled and listeners get the current URL.
 */
package com.ad.core.streaming

import com.obleno.common.Utils
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

class PausePlayingCoroutine(val player: AdPlaybackController) {
  fun pausePlaying() {
    if (!this.player.paused && this.player.bufferingPolicy.isBufferingWhilePaused()) {
      // The runnable is removed before the delay is shortened. For example, 5000 ms remaining,
      // with the last resume at 1000 and now at 3000, leaves 3000 ms.
      player.pendingRunnable?.let { player.handler.removeCallbacks(it) }
      // Deduct the time played since the last resume from the remaining delay
      player.remainingDelayMillis = player.remainingDelayMillis - (Utils.getTimeNow() - player.pausedAtMillis)
      val now = player.currentUrl
      if (now != null) {
        for (listener in player.listeners) {
          listener.didPausePlayingUrl(player, now)
        }
      }
    }
  }
}
