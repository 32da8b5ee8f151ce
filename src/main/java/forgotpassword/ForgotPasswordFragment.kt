/*
 * View model that gets a ForgotPasswordVM through ParentViewModelLazy, makes itself that model's
 * navigator and forwards each AuthNavigator call to its own view. Calls do nothing while the view
 * is null, and the view must be a ForgotPasswordView, or the cast throws.
 */
package forgotpassword

import app.fragment.ParentViewModelLazy
import app.auth2.AuthNavigator
import app.auth2.ForgotPasswordActivity2 as ForgotPasswordVM
import forgotpassword.AuthView as ForgotPasswordView
import app.base3.BaseViewModel

class ForgotPasswordFragment : BaseViewModel(), AuthNavigator {
    val forgotPasswordVM by ParentViewModelLazy(this, ForgotPasswordVM::class)


    fun inProgress(inProgress: Boolean) {
        forgotPasswordVM.inProgress(inProgress)
    }

    /**
     * The view is assigned before init so navigation raised during init reaches this object.
     */
    fun init() {
        forgotPasswordVM.view = this
        forgotPasswordVM.init()
        (view as ForgotPasswordView?)?.bindData(this)
    }

    override fun loadForgotPasswordFragment() {
        (view as ForgotPasswordView?)?.loadForgotPasswordFragment()
    }

    override fun finishTask() {
        (view as ForgotPasswordView?)?.finishTask()
    }

    override fun isTaskRoot(): Boolean {
        // A missing view counts as not task root.
        return (view as ForgotPasswordView?)?.isTaskRoot() ?: false
    }

    override fun showHome() {
        (view as ForgotPasswordView?)?.showHome()
    }

    override fun finish() {
        (view as ForgotPasswordView?)?.finish()
    }
}
