package app.login9

import app.auth4.EmailAuthView
import app.base3.ViewBinder

/**
 * The email sign-in fragment as [LoginViewModel] drives it: the steps of [EmailAuthView], binding
 * the view model, and whether the sign-in button is enabled for the email typed so far.
 */
interface LoginView : EmailAuthView, ViewBinder<LoginViewModel> {

    fun enableSignIn(enabled: Boolean)
}
