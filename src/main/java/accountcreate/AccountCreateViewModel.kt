package accountcreate

import app.accountcreate.AccountCreatePresenter
import app.base3.BaseViewModel
import app.fragment.ParentViewModelLazy

/**
 * The account-create activity's view model: it holds the account-create presenter in its own store
 * and forwards the presenter's navigation to the attached [AccountCreateView].
 */
class AccountCreateViewModel : BaseViewModel(), app.accountcreate.AccountCreateView {

    private val accountCreateVMDelegate = ParentViewModelLazy(this, AccountCreatePresenter::class)
    val accountCreateVM: AccountCreatePresenter
        get() = accountCreateVMDelegate.value

    fun inProgress(isInProgress: Boolean) {
        accountCreateVM.inProgress(isInProgress)
    }

    /**
     * The view is assigned before init() so the presenter can call back into this object while it
     * initialises.
     */
    fun init(title: String) {
        accountCreateVM.view = this
        accountCreateVM.init()
        accountCreateVM.title.value = title

        (view as AccountCreateView?)?.bindData(this)
    }

    override fun finish() {
        (view as AccountCreateView?)?.finish()
    }

    override fun finishTask() {
        (view as AccountCreateView?)?.finishTask()
    }

    override fun isTaskRoot(): Boolean {
        return (view as AccountCreateView?)?.isTaskRoot() ?: false
    }

    override fun loadAccountCreateFragment() {
        (view as AccountCreateView?)?.loadAccountCreateFragment()
    }

    override fun showHome() {
        (view as AccountCreateView?)?.showHome()
    }
}
