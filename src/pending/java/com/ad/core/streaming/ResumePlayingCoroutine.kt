package com.ad.core.streaming

import com.obleno.common.Utils
import player.AdPlaybackController

class ResumePlayingCoroutine(val player: AdPlaybackController) {
  fun resumePlaying() {
    if (!this.player.getPaused() && this.player.getBufferingPolicy().isBufferingWhilePaused()) {
      this.player.setPausedAtMillis(Utils.getTimeNow())
      if (player.getHandler().hasMessages(0) == true) {
        player.getPendingRunnable()?.let { player.getHandler().removeCallbacks(it) }
      }

      // Reschedule the pending callback with the remaining delay
      player.getPendingRunnable()?.let { player.getHandler().postDelayed(it, player.getRemainingDelayMillis()) }
      val now = player.getCurrentUrl()
      if (now != null) {
        for (listener in player.getListeners()) {
          listener.didResumePlayingUrl(player, now)
        }
      }
    }
  }
}
