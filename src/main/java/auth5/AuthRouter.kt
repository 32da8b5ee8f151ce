/*
 * Routes email-auth screen requests from the EmailAuthView callbacks to activities. Five of the
 * six final callbacks start the class that a subclass supplies through the matching abstract
 * property, using the base fragment's startAuthActivity. showWaitingForEmailLink is left empty.
 */
package auth5

import app.auth4.EmailAuthView
import app.ui5.BaseAuthFragment
import app.ui5.ProgressView as AuthBinding
import users.User2

abstract class AuthRouter<Z : AuthBinding>(layoutId: Int = 0) : BaseAuthFragment<Z>(layoutId), EmailAuthView {

    // The second value is ignored, as in the base's two-value constructor.
    constructor(layoutId: Int, @Suppress("UNUSED_PARAMETER") unused: Int) : this(layoutId)

    /**
     * Because these overrides are final, a subclass can change where each callback leads only by
     * overriding the class properties below.
     */
    final override fun showEmailVerificationPage() {
        startAuthActivity(emailVerificationActivityClass)
    }

    final override fun showWaitingForEmailLink() {
        // Do nothing.
    }

    final override fun showForgotPassword() {
        startAuthActivity(forgotPasswordActivityClass)
    }

    /**
     * The user here, and the email in the next two methods, are not passed on, so the started
     * activity gets no data from these arguments.
     */
    final override fun showAlmostDone(user: User2) {
        startAuthActivity(almostDoneActivityClass)
    }

    final override fun showEmailSignUp(email: String?) {
        startAuthActivity(emailSignUpActivityClass)
    }

    final override fun showEmailLogin(email: String?) {
        startAuthActivity(emailLoginActivityClass)
    }

    abstract val emailSignUpActivityClass: Class<*>

    abstract val emailLoginActivityClass: Class<*>

    abstract val almostDoneActivityClass: Class<*>

    abstract val emailVerificationActivityClass: Class<*>

    abstract val forgotPasswordActivityClass: Class<*>
}
