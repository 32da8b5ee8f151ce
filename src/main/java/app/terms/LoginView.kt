package app.terms

import app.base3.ViewBinder

/**
 * The login landing screen as [LoginViewModel] drives it: binding the view model, and the two ways
 * on (register a new account, or sign in).
 */
interface LoginView : ViewBinder<LoginViewModel> {

    fun onRegister()

    fun onSignIn()
}
