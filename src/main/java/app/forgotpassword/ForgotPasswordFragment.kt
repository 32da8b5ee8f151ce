/*
 * Shows the forgot-password screen backed by a HomeScreenViewModel, and the fragment also acts as
 * that model's HomeScreenView. The view model comes from a delegate that resolves it from the
 * fragment's own store, and the layout binding comes from another delegate. Once the view exists,
 * the fragment registers itself on the model and then initialises it with the auth facade and the
 * terms and privacy lists.
 */
package app.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.BaseBindingFragment
import app.databinding2.ForgotPasswordBinding
import app.fragment.FragmentViewBindingDelegate
import app.fragment.FragmentViewModelDelegate
import app.home.HomeScreenView
import app.home.HomeScreenViewModel
import app.resources.AppInitializer
import app.resources.LayoutIds
import auth3.AuthFacade
import kotlin.LazyThreadSafetyMode

class ForgotPasswordFragment : BaseBindingFragment<HomeScreenViewModel>(LayoutIds.fragment_forgot_password, 0), HomeScreenView {

    private val viewModel: HomeScreenViewModel by run {
        // The fragment is its own store owner; its defaults supply the factory and creation extras
        val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { this }
        FragmentViewModelDelegate(this, HomeScreenViewModel::class, { owner.value.viewModelStore }, {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
        }, {
            (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
        })
    }
    private val binding: ForgotPasswordBinding by FragmentViewBindingDelegate()

    /**
     * Hands the model to the layout's data-binding viewModel variable.
     */
    override fun bindData(vm: HomeScreenViewModel) {
        binding.setViewModel(vm)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before init so that the model already holds its view while init runs.
        viewModel.view = this
        // When AppInitializer has no instance, both lists fall back to new empty mutable lists
        // rather than null.
        viewModel.init(AuthFacade, AppInitializer.instance?.termsAndPrivacyPlaceholders
                ?: mutableListOf(), AppInitializer.instance?.termsAndPrivacyLinks
                ?: mutableListOf())
    }
}
