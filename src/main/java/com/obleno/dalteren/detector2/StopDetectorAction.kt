/*
 * Stops detection by forwarding run() to the controller's speech algorithm.
 */
package com.obleno.dalteren.detector2

import core.defaults.SpeechDetector

internal class StopDetectorAction(
  private val controller: SpeechDetector,
) {
  fun run() {
    controller.speechAlgorithm.stop()
  }
}
