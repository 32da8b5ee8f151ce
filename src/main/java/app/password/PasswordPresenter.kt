/*
 * Thin presenter for a password screen that passes work to a parent AuthPresenter and relays that
 * presenter's view callbacks to a PasswordView. init must run first, because it registers this
 * object as the parent's view and binds the screen.
 */
package app.password

import auth2.AuthPresenter
import auth2.AuthView
import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy

class PasswordPresenter : BaseViewModel(), AuthView {
    private val passwordVMDelegate = ParentViewModelLazy(this, AuthPresenter::class)
    val passwordVM by passwordVMDelegate

    fun inProgress(inProgress : Boolean) {
        passwordVM.inProgress(inProgress)
    }

    fun init() {
        passwordVM.view = this
        passwordVM.init()

        (view as? PasswordView)?.bindData(this)
    }

    override fun isTaskRoot(): Boolean {
        // Reports false when no PasswordView is bound.
        return (view as? PasswordView)?.isTaskRoot() ?: false
    }

    override fun finish() {
        (view as? PasswordView)?.finish()
    }

    override fun finishTask() {
        (view as? PasswordView)?.finishTask()
    }

    override fun loadPasswordFragment() {
        (view as? PasswordView)?.loadPasswordFragment()
    }

    override fun showHome() {
        (view as? PasswordView)?.showHome()
    }
}
