/*
 * Cancels the queued timeoutRunnable and subtracts the time since pauseStartMillis from
 * timeoutRemainingMillis, under the scheduler's unpaused-and-buffering check.
 */
package com.obleno.core.request

import com.obleno.common.Utils
import com.obleno.core.streaming.OblenoAdStreamManager as AdPlaybackController

class PauseTimeoutDeductorAlt(private val player: AdPlaybackController) {
    fun deduct() {
        if (!player.paused && player.bufferingMonitor.isBufferingWhilePaused()) {
            player.timeoutRunnable?.let { player.handler.removeCallbacks(it) }
            val diff = Utils.nowMs() - player.pauseStartMillis
            // Started at 2000, now 2500: 3000 remaining becomes 2500.
            player.timeoutRemainingMillis -= diff
        }
    }
}
