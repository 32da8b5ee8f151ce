/*
 * Hosts the account creation form and links it to an AccountCreatePresenter taken from
 * presenterViewModels. Once the view exists, the fragment registers itself as the presenter's view
 * and then starts the presenter with AuthFacade, so the presenter can call back into it. The
 * presenter drives the password and confirm-password visibility toggles, and bindData hands the
 * presenter to the layout binding for data binding.
 */
package account.create

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import accountform.AccountCreatePresenter
import accountform.AccountCreateView
import app.fragment.FragmentViewBindingDelegate
import app.fragment.presenterViewModels
import app.resources.LayoutIds
import auth3.AuthFacade
import fragments.BaseFragment
import app.databinding2.AccountCreateBinding2 as FragmentAccountCreateBinding
import ie.dalmetix.base.model.login.LoginRepo

class AccountCreateFragment : BaseFragment<AccountCreatePresenter>(LayoutIds.fragment_account_create, 0),
    AccountCreateView {

    /**
     * Read through a property delegate and first accessed in onViewCreated, after the view exists.
     */
    private val viewModel: AccountCreatePresenter by presenterViewModels()

    override val almostDoneActivityClass: Class<*>
        get() = LoginRepo.almostDoneActivityClass

    val binding: FragmentAccountCreateBinding by FragmentViewBindingDelegate()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set before init so that callbacks made while the presenter initialises already reach
        // this fragment.
        viewModel.view = this
        viewModel.init(AuthFacade)
    }

    override fun showHideConfirmPassword(show: Boolean) {
        if (show) {
            binding.edtTxtConfirmPassword.inputType =
                EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
        } else {
            // Restores masked text; both branches combine the class flag.
            binding.edtTxtConfirmPassword.inputType =
                EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
        }
        // this puts the cursor in the correct position
        binding.edtTxtConfirmPassword.setSelection(binding.edtTxtConfirmPassword.length())
    }

    override fun showHidePassword(show: Boolean) {
        if (show) {
            binding.edtTxtPassword.inputType =
                EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
        } else {
            binding.edtTxtPassword.inputType =
                EditorInfo.TYPE_TEXT_VARIATION_PASSWORD or EditorInfo.TYPE_CLASS_TEXT
        }
        // this puts the cursor in the correct position
        binding.edtTxtPassword.setSelection(binding.edtTxtPassword.length())
    }

    /**
     * Gives the layout binding the presenter so that bound expressions read their values from it.
     */
    override fun bindData(vm: AccountCreatePresenter) {
        binding.viewModel = vm
    }

}
