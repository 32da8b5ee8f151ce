package fragments

import app.ui5.BaseAuthFragment
import app.ui5.ProgressView
import auth.model.User2

/**
 * A sign-up form fragment on its layout, bound to a presenter of type [VM]; subclasses name the
 * almost-done screen the form goes on to. As the other sign-in fragments, it hands progress, home
 * and finishing to its host ([BaseAuthFragment]).
 */
abstract class BaseFragment<VM>(layoutId: Int, @Suppress("UNUSED_PARAMETER") variant: Int = 0) : BaseAuthFragment<ProgressView>(layoutId) {

    abstract val almostDoneActivityClass: Class<*>

    // The user is not passed on; the almost-done screen reads the signed-in user itself.
    open fun showAlmostDone(user: User2?) {
        startAuthActivity(almostDoneActivityClass)
    }
}
