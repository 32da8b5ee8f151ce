package signup

import app.base3.ViewBinder
import app.callbacks2.SignUpView

/**
 * The almost-done screen as [AlmostDoneController] drives it: the sign-up steps of [SignUpView],
 * binding the controller, and the privacy policy link.
 */
interface AlmostDoneCallbacks : SignUpView, ViewBinder<AlmostDoneController> {

    fun onPrivacyPolicy()
}
