package auth5

import app.auth4.EmailAuthView
import app.ui5.BaseAuthFragment
import app.ui5.ProgressView as AuthBinding
import users.User2

abstract class AuthRouter<Z : AuthBinding>(layoutId: Int = 0) : BaseAuthFragment<Z>(layoutId), EmailAuthView {

    // The second value is ignored, as in the base's two-value constructor.
    constructor(layoutId: Int, @Suppress("UNUSED_PARAMETER") unused: Int) : this(layoutId)

    /**
     * These routes ignore their arguments; subclasses choose only the activity class, and the
     * passed user or email is not forwarded.
     */
    final override fun showEmailVerificationPage() {
        startAuthActivity(getEmailVerificationActivityClass())
    }

    /**
     * Nothing is shown while waiting for the email link; this screen stays as it is.
     */
    final override fun showWaitingForEmailLink() {
        // Do nothing.
    }

    final override fun showForgotPassword() {
        startAuthActivity(getForgotPasswordActivityClass())
    }

    final override fun showAlmostDone(user: User2) {
        startAuthActivity(getAlmostDoneActivityClass())
    }

    final override fun showEmailSignUp(email: String?) {
        startAuthActivity(getEmailSignUpActivityClass())
    }

    final override fun showEmailLogin(email: String?) {
        startAuthActivity(getEmailLoginActivityClass())
    }

    abstract fun getEmailSignUpActivityClass(): Class<*>

    abstract fun getEmailLoginActivityClass(): Class<*>

    abstract fun getAlmostDoneActivityClass(): Class<*>

    abstract fun getEmailVerificationActivityClass(): Class<*>

    abstract fun getForgotPasswordActivityClass(): Class<*>
}
