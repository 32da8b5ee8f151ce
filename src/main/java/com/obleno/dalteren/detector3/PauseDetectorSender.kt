/*
 * Sends the "/pause-detector" message through the session's tracker, with the session's tap info
 * as its payload.
 */
package com.obleno.dalteren.detector3

import com.obleno.dalteren.helper.messages.WearableMessageTapTapToWatch
import taptap.DetectorSession

/**
 * Sends pause-detector message.
 * @suppress
 */
internal class PauseDetectorSender(private val controller: DetectorSession) {
    suspend fun send() {
        // If the tracker is null, nothing is sent.
        controller.tracker?.sendMessage(
            "/pause-detector", null, WearableMessageTapTapToWatch(controller.tapTapInfo)
        )
    }
}
