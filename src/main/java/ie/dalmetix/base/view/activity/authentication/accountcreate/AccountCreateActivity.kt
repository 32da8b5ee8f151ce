/*
 * Hosts account creation. After the core check in onCreate, it makes this activity the
 * AccountCreateViewModel's view and initialises that view model with the sign-in/create-account
 * string. Both the view model and the binding come from delegates and are resolved on first
 * access, not built up front. bindData attaches the view model to the layout, inProgress passes
 * straight through to the view model, and loadAccountCreateFragment puts an AccountCreateFragment
 * in the frame container.
 */
package ie.dalmetix.base.view.activity.authentication.accountcreate

import android.os.Bundle
import app.ui.base.BaseActivity
import accountcreate.AccountCreateView
import accountcreate.AccountCreateViewModel
import accountcreateform.AccountCreateBinder
import account.create.AccountCreateFragment
import app.fragment.ViewBindingDelegate
import app.fragment.ViewModelLazy
import app.databinding2.AccountCreateBinding as ActivityAccountCreateBinding
import app.resources.IdRes
import app.resources.LayoutIds
import app.resources.StringResourceIds

class AccountCreateActivity: BaseActivity(), AccountCreateView, AccountCreateBinder {

    ///////////////////////////////////////////////////////

    private val viewModelLazy = ViewModelLazy(

        this,
        AccountCreateViewModel::class,
        null,
        { defaultViewModelProviderFactory }
    )

    /**
     * The binding is provided by ViewBindingDelegate from the account-create layout id rather than
     * assigned in onCreate.
     */
    private val binding: ActivityAccountCreateBinding by ViewBindingDelegate(LayoutIds.activity_account_create)

    ///////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Returning here leaves the view model with no view set and init not called.
        if(isCoreUninitialised()) return

        // The view is set before init, so callbacks made during init can reach this activity.
        viewModelLazy.value.view = this
        viewModelLazy.value.init(resources.getString(StringResourceIds.login_sign_in_create_account))
    }

    ///////////////////////////////////////////////////////
    // Bindable
    ///////////////////////////////////////////////////////

    override fun bindData(vm: AccountCreateViewModel) {

        binding.setViewModel(vm)
    }

    ///////////////////////////////////////////////////////
    // MVVM View
    ///////////////////////////////////////////////////////

    override fun inProgress(show: Boolean) =

        viewModelLazy.value.inProgress(show)

    ///////////////////////////////////////////////////////
    // MVVM View
    ///////////////////////////////////////////////////////

    override fun loadAccountCreateFragment() {

        // replace swaps out any fragment already in frameContainer, so repeated calls leave only
        // one AccountCreateFragment there.
        supportFragmentManager.beginTransaction().run {

            replace(IdRes.frameContainer, AccountCreateFragment())
            commit()
        }
    }
}
