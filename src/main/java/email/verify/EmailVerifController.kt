/*
 * Sits between an EmailVerificationPresenter taken from the parent's view model and an
 * EmailVerifView. init registers this object as the presenter's view, starts the presenter, then
 * binds itself to the view. Each view callback is forwarded to the attached view. When no view is
 * attached, the other callbacks do nothing and isTaskRoot answers false.
 */
package email.verify

import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy
import verification.EmailVerificationPresenter
import verification.EmailVerificationView

class EmailVerifController : BaseViewModel(), EmailVerificationView {

    val emailVerifVM: EmailVerificationPresenter by ParentViewModelLazy(this, EmailVerificationPresenter::class)

    fun inProgress(inProgress: Boolean){
        emailVerifVM.inProgress(inProgress)
    }

    fun init() {
        emailVerifVM.view = this
        emailVerifVM.init()
        (view as EmailVerifView?)?.bindData(this)
    }

    override fun showHome() {
        (view as EmailVerifView?)?.showHome()
    }

    override fun finish(){
        (view as EmailVerifView?)?.finish()
    }

    override fun isTaskRoot(): Boolean {
        return (view as EmailVerifView?)?.isTaskRoot()?: false

    }

    override fun finishTask() {
        (view as EmailVerifView?)?.finishTask()
    }

    override fun loadEmailVerifFragment() {
        (view as EmailVerifView?)?.loadEmailVerifFragment()
    }
}
