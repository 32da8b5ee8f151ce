package ui

import app.ui5.BaseAuthFragment
import app.ui5.ProgressView

/**
 * A sign-up fragment on its layout, bound to a view model of type [VM]; subclasses name the
 * email verification screen it opens. As the other sign-in fragments, it hands progress, home and
 * finishing to its host ([BaseAuthFragment]).
 */
abstract class BaseBindingFragment<VM>(layoutId: Int, @Suppress("UNUSED_PARAMETER") variant: Int = 0) : BaseAuthFragment<ProgressView>(layoutId) {

    abstract val emailVerificationActivityClass: Class<*>

    open fun showEmailVerificationPage() {
        startAuthActivity(emailVerificationActivityClass)
    }
}
