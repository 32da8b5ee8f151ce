/*
 * Connects a LoginPresenter, found through ParentViewModelLazy, to a LoginNavigationView. init
 * makes this object the presenter's view, initializes the presenter, sets its title and binds
 * itself to the view. Each navigation callback is passed to the view only when the current view is
 * a LoginNavigationView; otherwise it does nothing and isTaskRoot returns false.
 */
package app.login.navigation

import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy
import login.LoginNavigator
import login.LoginPresenter

class LoginSignupViewModel:BaseViewModel(), LoginNavigator {

    val loginSignUpVM: LoginPresenter by ParentViewModelLazy<LoginPresenter>(this,LoginPresenter::class)

    fun init(title: String) {
        // The presenter gets this navigator before its own init() runs, and the title is written
        // only after that call.
        loginSignUpVM.view = this
        loginSignUpVM.init()
        loginSignUpVM.title.value = title
        (view as? LoginNavigationView)?.bindData(this)
    }

    fun showProgress( show: Boolean) {
        loginSignUpVM.inProgress(show)
    }

    override fun finish() {
        (view as? LoginNavigationView)?.finish()
    }

    override fun isTaskRoot(): Boolean {
        return (view as? LoginNavigationView)?.isTaskRoot() ?: false
    }

    override fun finishTask() {
        (view as? LoginNavigationView)?.finishTask()
    }

    override fun loadLoginSignUpFragment() {
        (view as? LoginNavigationView)?.loadLoginSignUpFragment()
    }

    override fun showHome() {
        (view as? LoginNavigationView)?.showHome()
    }

}
