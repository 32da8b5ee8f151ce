/*
 * Serves as the callback target for the parent's email-verification view model and passes finish,
 * progress and home requests to the view. Each callback does nothing when the view is not a
 * VerifyEmailView.
 */
package auth4

import app.auth6.AuthContract
import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy
import app.ui.ProgressView as EmailVerificationCallbacks
import app.auth4.VerifyEmailListener as VerifyEmailView
import app.emailverify2.EmailVerificationActivity as EmailVerificationVM

class VerifyEmailViewModel : BaseViewModel(), EmailVerificationCallbacks {

    val emailVerifVM: EmailVerificationVM by ParentViewModelLazy(this, EmailVerificationVM::class)

    override fun finish() {
        (view as? VerifyEmailView)?.finish()
    }

    override fun finishTask() {
        (view as? VerifyEmailView)?.finishTask()
    }

    override fun inProgress(progress: Boolean) {
        (view as? VerifyEmailView)?.inProgress(progress)
    }

    fun init(authUI: AuthContract) {
        // Set before init, so any callback the parent makes during init already reaches this view
        // model.
        emailVerifVM.view = this
        emailVerifVM.init(authUI.getUser())
        (view as? VerifyEmailView)?.bindData(this)
    }

    override fun showHome() {
        (view as? VerifyEmailView)?.showHome()
    }
}
