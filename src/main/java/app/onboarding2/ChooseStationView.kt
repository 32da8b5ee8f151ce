package app.onboarding2

import app.base3.ViewBinder

/**
 * The station chooser as its view model sees it: it binds the model, closes, and moves on to the
 * interest chooser when the stations are skipped.
 */
interface ChooseStationView : ViewBinder<ChooseStationViewModel> {
    fun close()
    fun launchInterest()
}
