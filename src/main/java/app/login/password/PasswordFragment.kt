/*
 * Login password screen built on the auth base screen, backed by a LoginViewModel. When its view
 * is created it gets the view model from its own store, registers itself as the model's LoginView,
 * and then initialises it with AuthFacade and the terms and privacy data. The LoginView methods
 * let the model hide the keyboard, toggle password visibility, bind itself to the layout and look
 * up the follow-up activity classes, which all come from LoginRepo.
 */
package app.login.password

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.databinding2.FragmentPasswordBinding
import app.fragment.FragmentViewBindingDelegate
import app.fragment.FragmentViewModelDelegate
import app.log2.LogHelper
import app.login6.LoginView
import app.login6.LoginViewModel
import app.resources.LayoutIds
import auth3.AuthFacade
import ie.dalmetix.base.model.login.LoginRepo
import ui.auth.AuthBaseActivity
import ui.auth.AuthView

class PasswordFragment : AuthBaseActivity<AuthView>(LayoutIds.fragment_password), LoginView {

    /**
     * Casts this screen to ViewModelStoreOwner once, on first use; NONE means the lazy value is
     * not synchronised.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this as ViewModelStoreOwner }
    /**
     * The store, factory and creation extras are read from owner; if owner is not a
     * HasDefaultViewModelProviderFactory, this class's own default factory and
     * CreationExtras.Empty are used instead.
     */
    private val viewModelDelegate =
        FragmentViewModelDelegate<LoginViewModel>(
            this,
            LoginViewModel::class,
            { owner.viewModelStore },
            { ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory) ?: defaultViewModelProviderFactory },
            { ((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras) ?: CreationExtras.Empty })

    private val bindingDelegate = FragmentViewBindingDelegate<FragmentPasswordBinding>()
    val binding by bindingDelegate

    override fun getEmailVerificationActivityClass(): Class<*> {
        return LoginRepo.emailVerificationActivityClass
    }

    override fun getForgotPasswordActivityClass(): Class<*> {
        return LoginRepo.forgotPasswordActivityClass
    }

    override fun getAlmostDoneActivityClass(): Class<*> {
        return LoginRepo.almostDoneActivityClass
    }

    /**
     * If the view is gone, the window token passed here is null.
     */
    override fun hideKeyboard() {
        LogHelper.debug(this, "Login in progress. Hide keyboard")
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = this.view
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (viewModelDelegate.value.apply {

            // The view is assigned before init runs, so init already sees this screen as its view.
            this.view = this@PasswordFragment
        })
            .init(
                authUI = AuthFacade,
                termsAndPrivacyPlaceholders = app.resources.AppInitializer.instance?.termsAndPrivacyPlaceholders?:arrayListOf(),
                termsAndPrivacyLinks = app.resources.AppInitializer.instance?.termsAndPrivacyLinks?:arrayListOf()
            )
    }

    override fun showHidePassword(show: Boolean) {
        if (show) binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else binding.edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Moves the cursor to the end of the text after the input type changes.
        binding.edtPassword.setSelection(binding.edtPassword.length())
    }

    override fun bindData(vm: LoginViewModel) {
        binding.setViewModel(vm)
    }
}
