package callbacks

import signup.AlmostDoneController

/**
 * The almost-done screen's custom validator: the sign-up details are valid when the date of birth
 * the user entered passes the controller's check.
 */
class ControllerCallback(val controller: AlmostDoneController, val type: Int) : () -> Boolean {

    override fun invoke(): Boolean = controller.validateDob(controller.almostDoneVM.dob.value)
}
