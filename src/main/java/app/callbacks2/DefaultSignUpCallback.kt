package app.callbacks2

import app.log2.LogHelper
import users.SignUpCallback

/**
 * The callback [SignUpPresenter] completes a sign-up with when its caller gives none: the screen
 * has already moved on, so the result of writing the user record is only logged.
 */
class DefaultSignUpCallback : SignUpCallback {

    override fun onWriteComplete(success: Boolean) {
        if (success) {
            LogHelper.d(this, "sign up complete, user record written")
        } else {
            LogHelper.w(this, "sign up complete, user record not written")
        }
    }
}
