package accountform

import app.base3.ViewBinder
import app.ui2.HomeProgressView

/**
 * The account-creation form's view: the progress and navigation calls AccountCreatePresenter
 * forwards, plus showing the bound presenter and revealing or masking the two password fields.
 */
interface AccountCreateView : HomeProgressView, ViewBinder<AccountCreatePresenter> {

    override fun bindData(vm: AccountCreatePresenter)

    fun showHidePassword(show: Boolean)

    fun showHideConfirmPassword(show: Boolean)
}
