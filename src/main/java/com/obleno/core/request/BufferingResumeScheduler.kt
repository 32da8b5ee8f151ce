/*
 * Sets pauseStartMillis and posts timeoutRunnable after timeoutRemainingMillis, the values
 * PauseTimeoutDeductor reads later, but only when the player is unpaused and its buffering monitor
 * returns true.
 */
package com.obleno.core.request

import com.obleno.common.Utils
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

class BufferingResumeScheduler(private val player: AdPlaybackController) {
    fun schedule() {
        if (!player.paused && player.bufferingMonitor.isBufferingWhilePaused()) {
            player.pauseStartMillis = Utils.nowMs()
            // Removes any queued copy first so the runnable is not posted twice.
            if (player.handler.hasMessages(0)) player.timeoutRunnable?.let {
                player.handler.removeCallbacks(it)
            }
            player.timeoutRunnable?.let { player.handler.postDelayed(it, player.timeoutRemainingMillis) }
        }
    }
}
