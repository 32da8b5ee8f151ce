package com.ad.core.streaming

import com.obleno.common.Utils
import player.AdPlaybackController

class PausePlayingCoroutine(val player: AdPlaybackController) {
  fun pausePlaying() {
    if (!this.player.getPaused() && this.player.getBufferingPolicy().isBufferingWhilePaused()) {
      player.getPendingRunnable()?.let { player.getHandler().removeCallbacks(it) }
      // Deduct the time played since the last resume from the remaining delay
      player.setRemainingDelayMillis(player.getRemainingDelayMillis() - (Utils.getTimeNow() - player.getPausedAtMillis()))
      val now = player.getCurrentUrl()
      if (now != null) {
        for (listener in player.getListeners()) {
          listener.didPausePlayingUrl(player, now)
        }
      }
    }
  }
}
