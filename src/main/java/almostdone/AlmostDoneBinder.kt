package almostdone

import app.almostdone.AlmostDoneView
import app.almostdone2.AlmostDoneActivity2
import app.base3.ViewBinder
import app.ui5.ProgressView

/**
 * The almost-done activity as its view model ([AlmostDoneActivity2]) drives it: the steps of
 * [AlmostDoneView], progress (its fragment reports here too), and binding the view model.
 */
interface AlmostDoneBinder : AlmostDoneView, ProgressView, ViewBinder<AlmostDoneActivity2>
