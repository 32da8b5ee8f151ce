/*
 * Undoes PausePlayingCoroutine under the same check: it stamps the resume time that the next pause
 * measures against, reposts the runnable after the remaining delay and notifies listeners with the
 * current URL.
 */
package com.ad.core.streaming

import com.obleno.common.Utils
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

class ResumePlayingCoroutine(val player: AdPlaybackController) {
  fun resumePlaying() {
    if (!this.player.paused && this.player.bufferingPolicy.isBufferingWhilePaused()) {
      this.player.pausedAtMillis = Utils.getTimeNow()
      // Any queued copy is removed first, so the post below does not leave the runnable queued
      // twice.
      if (player.handler.hasMessages(0) == true) {
        player.pendingRunnable?.let { player.handler.removeCallbacks(it) }
      }

      // Reschedule the pending callback with the remaining delay
      player.pendingRunnable?.let { player.handler.postDelayed(it, player.remainingDelayMillis) }
      val now = player.currentUrl
      if (now != null) {
        for (listener in player.listeners) {
          listener.didResumePlayingUrl(player, now)
        }
      }
    }
  }
}
