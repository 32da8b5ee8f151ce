/*
 * Sends the watch a start-detector message built from the controller's current settings: detector
 * tag, language, duration, silence limit and listening mode. The experimental-detection flag comes
 * from the global InteractivityManager config rather than the controller, and nothing is sent when
 * there is no tracker.
 */
package com.obleno.dalteren.detector2

import com.obleno.dalteren.helper.messages.WearableMessageSpeechToWatch
import app.interactivity.InteractivityManager
import core.defaults.SpeechDetector

internal class SendStartToWatch(
  private val controller: SpeechDetector,
) {
  suspend fun run() {
    val messanger = controller.tracker ?: return
    val language = controller.language
    val duration = controller.duration
    // A null silence limit is sent as -1L, so the message always gets a number.
    val silenceDurationToStop = controller.silenceDurationToStop ?: -1L
    val variableListeningTime = controller.variableListeningTime
    val experimentalDetection = InteractivityManager.configDalteRen.experimentalDetection
    // Boolean settings are sent to the watch as 0/1 flags
    val message =
      WearableMessageSpeechToWatch(
        controller.detectorTag,
        language,
        duration,
        silenceDurationToStop,
        if (variableListeningTime) 1L else 0L,
        if (experimentalDetection) 1L else 0L
      )
    messanger.sendMessage("/start-detector", null, message)
  }
}
