package accountcreateform

import accountcreate.AccountCreateViewModel
import app.base3.ViewBinder

/** The account-create screen's binding side: the screen binds its view model's values. */
interface AccountCreateBinder : ViewBinder<AccountCreateViewModel>
