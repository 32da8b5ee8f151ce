package accountcreate

import app.base3.ViewBinder
import app.ui5.ProgressView

/**
 * The account-create activity as its view model ([AccountCreateViewModel]) drives it: the steps of
 * [app.accountcreate.AccountCreateView], progress (its fragment reports here too), and binding the
 * view model.
 */
interface AccountCreateView : app.accountcreate.AccountCreateView, ProgressView, ViewBinder<AccountCreateViewModel>
