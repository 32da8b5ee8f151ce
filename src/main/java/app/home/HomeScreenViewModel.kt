package app.home

import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy
import app.nav.ForgotPasswordPresenter
import app.nav.TaskHost
import auth3.AuthFacade

/**
 * The forgot-password page's model: the terms and privacy links shown under its form (texts and
 * their addresses, paired by index), the sign-in facade the page acts through, and the form's
 * presenter ([forgotPasswordVM]: the email and the reset it sends), whose steps end on this page.
 */
class HomeScreenViewModel : BaseViewModel(), TaskHost {

    val forgotPasswordVM: ForgotPasswordPresenter by ParentViewModelLazy(this, ForgotPasswordPresenter::class)

    var authFacade: AuthFacade? = null
        private set
    var linkTexts: List<String> = emptyList()
        private set
    var linkUrls: List<String> = emptyList()
        private set

    fun init(authFacade: AuthFacade, linkTexts: List<String>, linkUrls: List<String>) {
        this.authFacade = authFacade
        this.linkTexts = linkTexts
        this.linkUrls = linkUrls
        with(forgotPasswordVM) {
            view = this@HomeScreenViewModel
            init(authFacade.user)
        }
        (view as? HomeScreenView)?.bindData(this)
    }

    override fun finish() { (view as? HomeScreenView)?.finish() }

    override fun finishTask() { (view as? HomeScreenView)?.finishTask() }

    override fun inProgress(loading: Boolean) { (view as? HomeScreenView)?.inProgress(loading) }

    override fun showHome() { (view as? HomeScreenView)?.showHome() }
}
