package com.obleno.dalteren.detector2

import core.defaults.SpeechDetector

class ResumeDetectorAction(
  private val controller: SpeechDetector,
) {
  /**
   * Resumes the local detector only; the watch is told separately.
   */
  fun run() {
    controller.detector.resume()
  }
}
