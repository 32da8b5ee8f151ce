/*
 * Hosts the forgot-password screen. The view model is an instance of the imported
 * forgotpassword.ForgotPasswordFragment type, aliased here as ForgotPasswordViewModel. It comes
 * from ViewModelLazy with the default factory and is given this activity as its view, then
 * initialised in onCreate. The callbacks bind it to the layout and put a
 * ForgotPasswordPageFragment in the frame container, and loading events go back to the view model.
 */
package ie.dalmetix.base.view.activity.authentication.forgotpassword

import android.os.Bundle
import app.ui.base.BaseActivity as BaseForgotPasswordActivity
import app.forgotpassword.ForgotPasswordFragment as ForgotPasswordPageFragment
import app.loading.LoadingListener
import app.fragment.ViewBindingDelegate
import app.fragment.ViewModelLazy
import app.resources.IdRes
import app.resources.LayoutIds
import forgotpassword.AuthView as ForgotPasswordView
import forgotpassword.ForgotPasswordFragment as ForgotPasswordViewModel
import app.databinding2.ActivityForgotPasswordBinding

class ForgotPasswordActivity : BaseForgotPasswordActivity(0), ForgotPasswordView,
    LoadingListener {
    private val viewModel by ViewModelLazy(this, ForgotPasswordViewModel::class, null) { defaultViewModelProviderFactory }
    private val binding: ActivityForgotPasswordBinding by ViewBindingDelegate(LayoutIds.activity_forgot_password)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves the view model with no view and never initialised.
        if (isCoreUninitialised()) return
        viewModel.view = this
        viewModel.init()
    }

    override fun bindData(vm: ForgotPasswordViewModel) {
        binding.setViewModel(vm)
    }

    override fun loadForgotPasswordFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                IdRes.frameContainer,
                ForgotPasswordPageFragment()
            )
            .commit()
    }

    override fun inProgress(inProg: Boolean) = viewModel.inProgress(inProg)
}
