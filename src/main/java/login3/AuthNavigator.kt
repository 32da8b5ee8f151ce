package login3

import users.User2
import app.ui.ProgressView

/**
 * Where the login flow goes next: the screens a login presenter's view opens (home, almost done,
 * email verification, forgot password), how it closes its screen or its task, and whether a step is
 * in progress.
 */
interface AuthNavigator : ProgressView {

    fun showAlmostDone(user: User2?)

    fun showEmailVerificationPage(user: User2?)

    fun showForgotPassword()
}
