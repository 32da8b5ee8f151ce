package app.callbacks2

import app.ui.ProgressView

/**
 * The sign-up screen as [SignUpPresenter] drives it: progress, home, closing the screen or its
 * task, and the email verification page once an email account is created.
 */
interface SignUpView : ProgressView {

    fun showEmailVerificationPage()
}
