package app.password

import app.base3.ViewBinder
import auth2.AuthView

/**
 * The password screen as [PasswordPresenter] drives it: the auth steps of [AuthView] (load the
 * password fragment, go home, finish the screen or the task) and binding the presenter.
 */
interface PasswordView : AuthView, ViewBinder<PasswordPresenter>
