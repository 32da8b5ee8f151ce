/*
 * Asks the watch side to resume its detector through the controller's tracker, with a message that
 * carries only the detector tag.
 */
package com.obleno.dalteren.detector2

import com.obleno.dalteren.helper.messages.WearableMessageSpeechToWatch
import core.defaults.SpeechDetector

internal class SendResumeToWatch(
  private val controller: SpeechDetector,
) {
  suspend fun run() {
    // When the controller has no tracker, nothing is sent.
    val messanger = controller.tracker ?: return
    val message =
      WearableMessageSpeechToWatch(
        controller.detectorTag
      )
    messanger.sendMessage("/resume-detector", null, message)
  }
}
