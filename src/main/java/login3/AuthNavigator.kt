package login3

import users.User2
import app.emailverify2.AuthContract

/**
 * Where the login flow goes next: the screens a login presenter's view opens (home, almost done,
 * email verification, forgot password) and how it closes its screen or its task.
 */
interface AuthNavigator : AuthContract {

    fun showAlmostDone(user: User2?)

    fun showEmailVerificationPage(user: User2?)

    fun showForgotPassword()
}
